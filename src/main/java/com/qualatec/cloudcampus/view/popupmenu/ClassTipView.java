/*
 * Inflates a tip overlay made of a ClipHoleView and an image. Both constructors run initView, so
 * both fields are set before either setter can run. setSize hands a start and end range to the
 * hole view and invalidates it so it is redrawn. setImageView puts the given drawable resource on
 * the tip image as its background.
 */
package com.qualatec.cloudcampus.view.popupmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.cropper.ClipHoleView;

public class ClassTipView extends RelativeLayout {
    public Context context;
    private ClipHoleView holeView;
    private ImageView textTip;

    public ClassTipView(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
        initView();
    }

    public ClassTipView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View layout = View.inflate(context, R.layout.activity_first_class_tip, this);
        holeView = (ClipHoleView) layout.findViewById(R.id.hole);
        textTip = (ImageView) layout.findViewById(R.id.text_tip);
    }

    public void setSize(int start, int end) {
        holeView.setRectRange(start, end);
        holeView.invalidate();
    }

    public void setImageView(int resId) {
        textTip.setBackgroundResource(resId);
    }
}
