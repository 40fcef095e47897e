/*
 * Feeds a PinnedHeaderListView from one list that holds both section title rows and item rows,
 * with titles marked by their positions in sectionPositions. getView picks the layout from the
 * view type and passes the holder and element to the subclass's convert. The adapter is also the
 * list's scroll listener: onScroll asks the list to set up its header for the first visible row.
 * configurePinnedHeader chooses which row the header is bound for and forwards to
 * bindPinnedHeader. items and dataList start as the same list object.
 */
package com.qualatec.cloudcampus.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.qualatec.cloudcampus.view.listfilter.PinnedHeaderListView;

import java.util.List;

/**
 * Adapter for a PinnedHeaderListView: rows at the given section positions are section titles
 * (view type 1, section layout), the others items (view type 0, item layout). As the list
 * scrolls, the pinned header is bound to the section of the first visible row.
 */
public abstract class PinnedSectionAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {
    protected Context context;
    protected List<T> items;
    protected List<T> dataList;
    protected List<Integer> sectionPositions;

    public PinnedSectionAdapter(Context context, List<T> items, List<Integer> sectionPositions) {
        this.context = context;
        // Both fields refer to the same list, so changes made through one are seen through the
        // other until either is reassigned.
        this.items = dataList = items;
        this.sectionPositions = sectionPositions;
    }

    protected abstract int getItemLayoutId();

    protected abstract int getSectionLayoutId();

    /** Position of the section title row for the row at position. */
    protected abstract int getSectionPosition(int position);

    protected abstract void convert(AdapterViewHolder holder, T item);

    /** Binds the pinned header to the section of the row at position (for a title row, of the item after it). */
    public void configurePinnedHeader(View header, int position) {
        // Example: with sections at 0 and 4, a header for position 4 (a title) is bound for 5. If
        // a title is the last row, there is no next row and it stays at its own position.
        bindPinnedHeader(header, getItemViewType(position) == 1 && position + 1 < getCount() ? position + 1 : position);
    }

    /**
     * Empty by default; subclasses that show a pinned header override it.
     */
    public void bindPinnedHeader(View header, int position) {
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values 0 and 1 from getItemViewType, so the list recycles title views
        // only into title rows and item views only into item rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null sectionPositions makes every row an item row.
        return sectionPositions != null && sectionPositions.contains(position) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view type decides the layout, so a recycled convertView always comes from a row of
        // the same kind.
        int layoutId = getItemViewType(position) == 0 ? getItemLayoutId() : getSectionLayoutId();
        AdapterViewHolder holder = AdapterViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, items.get(position));
        return holder.getConvertView();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Lists of any other type get no header updates from this listener.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
