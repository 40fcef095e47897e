/*
 * Turns banner pages by itself: startAutoScroll posts a runnable on this view's own message queue,
 * and that runnable moves one page forward with animation and then reposts itself every 4000 ms.
 * The chain ends only when stopAutoScroll removes it, or when the view leaves its window.
 */
package com.qualatec.cloudcampus.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner ViewPager that can turn its pages by itself every few seconds, from the last page
 * back to the first.
 */
public class HeadViewPager extends ViewPager {
    private static final long INTERVAL_MS = 4000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                // The modulo wraps the last page to the first: with 3 pages, index 2 goes to 0.
                // With 0 or 1 page the runnable only reposts itself.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public HeadViewPager(Context context) {
        super(context);
    }

    public HeadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first means repeated starts never run two chains at once.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
