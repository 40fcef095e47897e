/*
 * Defines a page-change listener that tracks a ViewPager. Callers attach it with an optional start
 * position, move its selection, give it another page-change listener and ask it to redraw.
 */
package com.qualatec.cloudcampus.view.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void refresh();
}
