package com.qualatec.cloudcampus.view.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.view.popupmenu.ScrollTipView;

/**
 * The one-time "swipe left and right" guide overlay (a ScrollTipView).
 */
public class GuideTipView extends ScrollTipView {

    public GuideTipView(Context context) {
        super(context);
    }

    public GuideTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves the band between top and bottom (window coordinates) uncovered. */
    public void setTipPosition(int top, int bottom) {
        highlight(top, bottom);
    }
}
