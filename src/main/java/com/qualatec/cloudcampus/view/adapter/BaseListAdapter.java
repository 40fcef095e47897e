/*
 * Adapts a list of items to an AdapterView. Each row's layout is inflated or reused through
 * AdapterViewHolder, and the holder and item are handed to a chain of bind hooks. getView gets the
 * holder and calls convert. The default hooks pass the call on until bindShortcut, which does
 * nothing, so a subclass may override any one of them. The items list is held by reference;
 * setData, replaceData and remove change it and call notifyDataSetChanged so the view redraws.
 */
package com.qualatec.cloudcampus.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of items inflated from one layout. Subclasses bind a row
 * by overriding one of the bind hooks (convert, bindItem, bindView, bindShortcut; callers use
 * several names, each falls through to the next).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected int layoutId;
    protected List<T> items;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getCount and getItem never meet null.
        this.items = items != null ? items : new ArrayList<T>();
    }

    protected void convert(AdapterViewHolder holder, T item) {
        bindItem(holder, item);
    }

    protected void bindItem(AdapterViewHolder holder, T item) {
        bindView(holder, item);
    }

    protected void bindView(AdapterViewHolder holder, T item) {
        bindShortcut(holder, item);
    }

    /**
     * End of the chain: when no hook is overridden, rows stay as inflated.
     */
    protected void bindShortcut(AdapterViewHolder holder, T item) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when items before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder holder = AdapterViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /** Shows the given list from now on. */
    public void setData(List<T> data) {
        // The list is stored, not copied, so later changes the caller makes to it show only after
        // another notifyDataSetChanged.
        items = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void replaceData(List<T> data) {
        setData(data);
    }

    public void remove(T item) {
        // List.remove(Object) drops the first equal element and does nothing if there is none.
        items.remove(item);
        notifyDataSetChanged();
    }
}
