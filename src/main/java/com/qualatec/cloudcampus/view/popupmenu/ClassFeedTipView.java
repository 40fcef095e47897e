/*
 * Inflates a tip overlay made of a ClipHoleView and an image, and lets callers move the hole. Both
 * constructors run initView, so the child views exist before setLocation is called. setLocation
 * passes a bottom coordinate to the hole view and invalidates it, so the hole is drawn again in
 * its new place.
 */
package com.qualatec.cloudcampus.view.popupmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.cropper.ClipHoleView;

public class ClassFeedTipView extends RelativeLayout {
    public Context context;
    private ClipHoleView holeView;
    private ImageView textTip;

    public ClassFeedTipView(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
        initView();
    }

    public ClassFeedTipView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View layout = View.inflate(context, R.layout.activity_first_class_feed_tip, this);
        holeView = (ClipHoleView) layout.findViewById(R.id.hole);
        textTip = (ImageView) layout.findViewById(R.id.text_tip);
    }

    public void setLocation(int campusSayFrameBottom) {
        holeView.setRectLocation(campusSayFrameBottom);
        holeView.invalidate();
    }
}
