package com.qualatec.cloudcampus.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.view.viewpager.PagerTab;

/**
 * A PagerTab whose tabs can be rebuilt when the pager's pages change.
 */
public class TabPageWrapIndicator extends PagerTab {
    private ViewPager viewPager;

    public TabPageWrapIndicator(Context context) {
        super(context);
    }

    public TabPageWrapIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setViewPager(viewPager);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        super.setViewPager(viewPager);
        requestLayout();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        setSelectedTab(item);
    }
}
