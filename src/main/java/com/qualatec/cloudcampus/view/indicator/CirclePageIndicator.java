/*
 * Registers itself as the pager's page-change listener and keeps currentPage from its callbacks,
 * forwarding each callback to the single listener set with setOnPageChangeListener. Both size and
 * drawing derive from pageCount, which is asked anew each time, so a refresh after the adapter
 * changes resizes the row. setViewPager must come before setCurrentItem, which drives the pager
 * directly.
 */
package com.qualatec.cloudcampus.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of small circles, one per page, the current one filled white and the others translucent.
 * The page count comes from the adapter (its getPageCount if it is a PageCountProvider).
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // A PageCountProvider lets the adapter report a page count other than its getCount, and
        // the circles follow that count.
        return adapter instanceof PageCountProvider ? ((PageCountProvider) adapter).getPageCount() : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page gets a slot twice the 6 dp diameter wide, matching the 12 dp spacing in
        // onDraw; e.g. at density 2, three pages ask for 72 x 24 px.
        int diameter = (int) (6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(pageCount() * diameter * 2, widthMeasureSpec),
                resolveSize(diameter * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float spacing = radius * 4;
        // Centres the row. With width 72, spacing 24 and 3 pages, startX is (72 - 48) / 2 = 12, so
        // the circles sit at 12, 36 and 60.
        float startX = (getWidth() - spacing * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // The modulo maps a position beyond the page count onto a circle: position 4 with 3
            // pages fills circle 1.
            paint.setColor(i == currentPage % count ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + i * spacing, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager so it no longer drives this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        refresh();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // refresh re-measures as well as redraws, in case the page count changed along with the
        // selection.
        refresh();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
