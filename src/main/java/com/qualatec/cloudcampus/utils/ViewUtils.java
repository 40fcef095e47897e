/*
 * Small view helpers with no shared state. They cover a widened touch area through TouchDelegate,
 * appending underlined text, and reading a window's fullscreen, translucent status bar and
 * fits-system-windows flags. They also set margins and show a full-window tip that closes on tap.
 */
package com.qualatec.cloudcampus.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewUtils {
    /**
     * 扩展移动端按钮的触摸范围
     *
     * @param delegateView
     * @param paddingTop
     * @param paddingBottom
     * @param paddingLeft
     * @param paddingRight
     */
    public static void expandTouchArea(final View delegateView, final int paddingTop, final int paddingBottom, final int paddingLeft, final int paddingRight) {
        // The parent is cast without a check, so the view must already be attached to a View
        // parent.
        View parent = (View) delegateView.getParent();
        // Posted so the hit rect is read after layout; read earlier, the bounds would be empty.
        parent.post(new Runnable() {

            @Override
            public void run() {
                Rect bounds = new Rect();
                // The view is enabled as part of widening, so a disabled view becomes enabled and
                // clickable through the new area.
                delegateView.setEnabled(true);
                delegateView.getHitRect(bounds);

                // The rect is in parent coordinates. For example, a hit rect of 10,10,50,50 with
                // all padding set to 8 becomes 2,2,58,58.
                bounds.top -= paddingTop;
                bounds.bottom += paddingBottom;
                bounds.left -= paddingLeft;
                bounds.right += paddingRight;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, delegateView);

                // Replaces any touch delegate the parent already has, so only one child per parent
                // can be expanded.
                if (View.class.isInstance(delegateView.getParent())) {
                    ((View) delegateView.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    public static void appendUnderlined(TextView textView, String text) {
        SpannableString content = new SpannableString(text);
        // Inclusive start means text inserted right at the beginning of this piece would also be
        // underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(content);
    }

    public static boolean isFullScreen(Activity context) {
        // A nonzero result of masking the window flags means FLAG_FULLSCREEN is set.
        return (context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != 0;
    }

    @TargetApi(19)
    public static boolean isTranslucentStatus(Activity context) {
        // Below API 19 the flag does not exist, so the answer is always false there.
        return Build.VERSION.SDK_INT >= 19
                && (context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                != 0;
    }

    @TargetApi(16)
    public static boolean isContentFitsSystemWindows(Activity context) {
        if (Build.VERSION.SDK_INT >= 16) {
            // Requires content to already have a child view; otherwise the call fails with a null
            // dereference.
            View contentView = ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
            return contentView.getFitsSystemWindows();
        }
        return false;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // The cast needs layout params that support margins, as those of LinearLayout,
        // RelativeLayout and FrameLayout do; other params throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Setting the params again makes the view request a new layout, so the new margins take
        // effect.
        view.setLayoutParams(params);
    }

    /**
     * Shows a guide tip over the whole window of anchor; a tap on the tip closes it.
     */
    public static PopupWindow showOverlay(View anchor, View overlay) {
        // Matching the parent in both directions makes the overlay cover the window, so any tap
        // lands on it and closes it.
        final PopupWindow popup = new PopupWindow(overlay, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // NO_GRAVITY with offsets 0,0 places the overlay at the top left of the window that holds
        // the anchor.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        return popup;
    }
}
