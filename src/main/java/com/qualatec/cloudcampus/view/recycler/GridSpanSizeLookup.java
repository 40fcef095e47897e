/*
 * Tells a GridLayoutManager how many spans each adapter position takes, turning the adapter
 * position into a data position by subtracting the adapter's header count.
 */
package com.qualatec.cloudcampus.view.recycler;

import android.support.v7.widget.GridLayoutManager;

/**
 * Header and footer views, the empty view and section-header items take a whole grid row; other
 * items one span.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final RecyclerAdapter adapter;
    private final int spanCount;

    public GridSpanSizeLookup(RecyclerAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        int dataPosition = position - adapter.getHeaderCount();
        // A negative value is a header view, and a value at or past getDataCount is a footer or
        // the empty row. With 2 headers and 10 items, positions 0–1 and 12 onward take spanCount,
        // and 2–11 take 1 unless isHeaderItem.
        if (dataPosition < 0 || dataPosition >= adapter.getDataCount() || adapter.isHeaderItem(dataPosition)) {
            return spanCount;
        }
        return 1;
    }
}
