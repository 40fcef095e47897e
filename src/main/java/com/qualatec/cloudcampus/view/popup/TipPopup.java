package com.qualatec.cloudcampus.view.popup;

import android.content.Context;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.view.popupmenu.TimerNoticeTipView;

/**
 * A one-time tip overlay that leaves one band of the screen uncovered (a TimerNoticeTipView).
 */
public class TipPopup extends TimerNoticeTipView {

    public TipPopup(Context context) {
        super(context);
    }

    public TipPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves the band between top and bottom (window coordinates) uncovered. */
    public void setBounds(int top, int bottom) {
        highlight(top, bottom);
    }
}
