/*
 * Builds one centered status line in code and fills it from a service status through stateText,
 * which HomeworkCheckUnPaidLayout also uses. animateToTargetHeight measures the content itself
 * before animating the layout height, so it can run before the view has been laid out.
 */
package com.qualatec.cloudcampus.module.homeworkCheck.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualatec.thrift.homeworkcheck.ServiceStatus;

/**
 * The list header of the homework check screens: a line telling the state of the homework check
 * service. It can grow from nothing to its height when first shown.
 */
public class HomeworkCheckHeadLayout extends FrameLayout {
    private final TextView statusView;

    public HomeworkCheckHeadLayout(Context context) {
        super(context);
        statusView = new TextView(context);
        // 10 dp in pixels: a density of 2.0 gives 20 px on each side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        statusView.setPadding(padding, padding, padding, padding);
        statusView.setGravity(Gravity.CENTER);
        statusView.setBackgroundColor(0xFFFFF4E0);
        statusView.setTextColor(Color.DKGRAY);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Giving this view layout params here means getLayoutParams has an object for the height
        // animation to change.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only 0 and 3 have their own text; every other value, 1 included, reads as opened.
     */
    static String stateText(int state) {
        switch (state) {
            case 0:
                return "尚未开通作业批改服务";
            case 3:
                return "作业批改服务已到期";
            default:
                return "作业批改服务已开通";
        }
    }

    public void updateStatus(ServiceStatus status) {
        statusView.setText(stateText(status.state));
    }

    /** Grows from height 0 to the height its content needs. */
    public void animateToTargetHeight() {
        // Measured at the full screen width with unbounded height to find the content's natural
        // height.
        measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int target = getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                int height = (Integer) animation.getAnimatedValue();
                // The last frame sets WRAP_CONTENT rather than the fixed target, so later text
                // changes can still resize the header.
                params.height = height < target ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
        });
        animator.start();
    }
}
