/*
 * A linear layout manager that answers the paging questions from LinearLayoutManager's own
 * visible-position queries and needs no adapter setup.
 */
package com.qualatec.cloudcampus.view.recycler.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;

public class XLinearLayoutManager extends LinearLayoutManager implements PagingLayoutManager {
    public XLinearLayoutManager(Context context) {
        super(context);
    }

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public XLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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

    /**
     * A linear list has no spans to size, so the adapter is not used.
     */
    @Override
    public void attachAdapter(RecyclerAdapter adapter) {

    }

    /**
     * Only the very last item counts; with 30 items, this is true once position 29 is visible.
     * With 0 items, -1 equals 0 - 1, so an empty list also reports true.
     */
    @Override
    public boolean isNearEnd(int itemCount) {
        return findLastVisibleItemPosition() == itemCount - 1;
    }
}
