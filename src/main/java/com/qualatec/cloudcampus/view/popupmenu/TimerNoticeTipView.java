/*
 * Inflates a tip overlay made of a ClipHoleView and an image. Both constructors run initView, so
 * the fields are set before any other call. highlight passes a vertical range, from the timer
 * bar's top to the icon column's bottom, to the hole view and invalidates it so the hole is
 * redrawn. setImageView sets the tip image.
 */
package com.qualatec.cloudcampus.view.popupmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.cropper.ClipHoleView;

public class TimerNoticeTipView extends RelativeLayout {
    private Context context;
    private ClipHoleView holeView;
    private ImageView textTip;

    public TimerNoticeTipView(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
        initView();
    }

    public TimerNoticeTipView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View layout = View.inflate(context, R.layout.activity_first_timer_notice_tip, this);
        holeView = (ClipHoleView) layout.findViewById(R.id.hole);
        textTip = (ImageView) layout.findViewById(R.id.text_tip);
    }

    public void highlight(int timerBarTop, int iconColumnBottom) {
        holeView.setRectRange(timerBarTop, iconColumnBottom);
        holeView.invalidate();
    }

    public void setImageView(int resId) {
        // Unlike the sibling tip views, this sets the image content, so the ImageView's scale type
        // applies.
        textTip.setImageResource(resId);
    }
}
