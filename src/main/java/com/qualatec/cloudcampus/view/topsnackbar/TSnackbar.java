/*
 * Builds a message bar pinned to the top of a container. make walks up from the given view to the
 * nearest FrameLayout, or falls back to the window's content frame, and the constructor builds a
 * padded, centred TextView in that parent's context. The setters style that TextView and return
 * this, so calls can be chained. show adds it across the top and, unless the duration is -2, posts
 * dismiss; parent and view are fixed at make time, so show and dismiss always act on the same
 * container.
 */
package com.qualatec.cloudcampus.view.topsnackbar;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short message bar shown along the top of the nearest FrameLayout around a view, then removed.
 * Durations as Snackbar: -2 stays, -1 short, 0 long, a positive value is milliseconds.
 */
public class TSnackbar {
    private final FrameLayout parent;
    private final TextView view;
    /**
     * Read only when show runs, so a setDuration call made after show does not change the delay
     * already posted.
     */
    private int duration;

    private TSnackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        int padding = dp(10);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        View parent = view;
        // The view itself counts if it is a FrameLayout; when the walk reaches a parent that is
        // not a View, as at the top of the hierarchy, parent becomes null and the content frame is
        // used instead.
        while (parent != null && !(parent instanceof FrameLayout)) {
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        if (parent == null) {
            parent = view.getRootView().findViewById(android.R.id.content);
        }
        return new TSnackbar((FrameLayout) parent, text, duration);
    }

    private int dp(float value) {
        // The cast truncates toward zero: at density 2.75, dp(10) is 27.5, which gives 27 px.
        return (int) (value * parent.getResources().getDisplayMetrics().density);
    }

    /** An icon left of the text, sizeDp square. */
    public TSnackbar setIconRes(int resId, int sizeDp) {
        Drawable icon = parent.getResources().getDrawable(resId);
        icon.setBounds(0, 0, dp(sizeDp), dp(sizeDp));
        view.setCompoundDrawables(icon, null, null, null);
        view.setCompoundDrawablePadding(dp(6));
        return this;
    }

    public TSnackbar setTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public TSnackbar setTextSize(int sizeSp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public TSnackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (duration != -2) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration > 0 ? duration : duration == -1 ? 1500 : 2750);
        }
    }

    public void dismiss() {
        parent.removeView(view);
    }
}
