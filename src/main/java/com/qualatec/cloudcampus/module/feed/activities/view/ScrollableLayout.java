/*
 * Splits one vertical drag between a header and the content below it. onMeasure records the header
 * height as the scroll limit, and onInterceptTouchEvent decides whether a drag belongs to this
 * layout. onTouchEvent turns the drag into scrollBy calls, and scrollTo clamps every offset and
 * tells the listener.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child (a header) scrolls away before the content below it: an
 * upward drag first scrolls the header out; a downward drag brings it back once the current
 * scrollable view (from getHelper's provider) is at its top. The rest is as tall as this layout,
 * so the content fills it once the header is gone.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollHelper helper = new ScrollHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int maxY;
    private float lastY;
    private float downY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // Measured with an unspecified height so the header reports its full height,
            // unconstrained by the space left.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        }
        // E.g. a height of 800 with a 120 px header measures the layout 920 tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down point, not the last move; a negative value means
                // the finger moved up.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Resetting lastY here keeps onTouchEvent's first step from adding the slop
                    // distance already travelled.
                    lastY = ev.getY();
                    // Upward drags are taken while the header is not fully hidden; downward ones
                    // only while it is partly hidden and the helper reports the content at its
                    // top.
                    return (dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && helper.isAtTop());
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving up 30 px gives lastY - y = 30, pushing the header 30 px further out;
            // scrollBy goes through scrollTo, so the clamp applies.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // E.g. with maxY 120, y 150 becomes 120 and -10 becomes 0; the listener gets the clamped
        // value.
        y = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }
}
