/*
 * Adds to PagerTab a height setter whose value only switches the indicator: any positive height
 * shows it, zero or a negative height hides it, and the number itself is never applied.
 */
package com.qualatec.cloudcampus.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PagerTab (title tabs with an indicator line under the current one).
 */
public class PagerSlidingTabStrip extends PagerTab {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A height of 0 hides the indicator line. */
    public void setIndicatorHeight(int height) {
        setShowIndicator(height > 0);
    }
}
