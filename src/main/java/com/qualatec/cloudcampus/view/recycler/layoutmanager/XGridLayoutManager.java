/*
 * A grid layout manager that answers the paging questions from GridLayoutManager's own
 * visible-position queries and takes its span sizes from the adapter through a GridSpanSizeLookup.
 */
package com.qualatec.cloudcampus.view.recycler.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.view.recycler.GridSpanSizeLookup;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;

public class XGridLayoutManager extends GridLayoutManager implements PagingLayoutManager {
    public XGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public XGridLayoutManager(Context context, int spanCount, int orientation, boolean
            reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int firstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public int lastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public RecyclerView.LayoutManager asLayoutManager() {
        return this;
    }

    @Override
    public void attachAdapter(RecyclerAdapter adapter) {
        // The lookup is given the span count in effect at this call, so attach the adapter after
        // the span count is set.
        setSpanSizeLookup(new GridSpanSizeLookup(adapter, getSpanCount()));
    }

    /**
     * Near the end means the last visible position falls within the last span-count positions;
     * with 30 items and 3 spans, this is true from position 27. With 0 items, -1 is at least -3,
     * so an empty grid also counts as near the end.
     */
    @Override
    public boolean isNearEnd(int itemCount) {
        return findLastVisibleItemPosition() >= itemCount - getSpanCount();
    }
}
