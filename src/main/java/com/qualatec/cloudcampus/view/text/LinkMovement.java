/*
 * Link movement for TextViews that fires a ClickableSpan only when the finger lifts within 500 ms
 * of pressing on it. Move events are consumed without scrolling. A single shared instance is used,
 * so the press time is shared by every TextView that uses it.
 */
package com.qualatec.cloudcampus.view.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovement extends LinkMovementMethod {
    private static LinkMovement sharedInstance;
    private long lastClickTime;
    private final static long DOUBLE_CLICK_INTERVAL=500;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            // Consuming moves stops the base class from scrolling or changing the selection while
            // dragging.
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is changed to layout coordinates by removing padding and adding
            // scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] clickableSpans = spannable.getSpans(off, off, ClickableSpan.class);

            if (clickableSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long currentTime = System.currentTimeMillis();
                    // For example, a press at time t and a release at t+300 fires the click, but a
                    // release at t+700 does not.
                    if (currentTime - this.lastClickTime < DOUBLE_CLICK_INTERVAL) {
                        clickableSpans[0].onClick(widget);
                    }

                }else if (action == MotionEvent.ACTION_DOWN) {
                    // The span is highlighted on press, and its press time is recorded for the
                    // release check.
                    Selection.setSelection(spannable,
                            spannable.getSpanEnd(clickableSpans[0]),
                            spannable.getSpanStart(clickableSpans[0]));
                    this.lastClickTime = System.currentTimeMillis();

                } 
                return true;
            } else {
                // Touches off any link clear the highlight and go to the base class.
                Selection.removeSelection(spannable);
            }
        }

        return super.onTouchEvent(widget, spannable, event);
    }

    public static LinkMovement getSharedInstance() {
        // Created on the first call and reused afterwards.
        if (sharedInstance == null)
            sharedInstance = new LinkMovement();

        return sharedInstance;
    }
}
