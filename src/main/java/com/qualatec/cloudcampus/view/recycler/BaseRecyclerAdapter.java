package com.qualatec.cloudcampus.view.recycler;

import android.content.Context;

import java.util.List;

/**
 * RecyclerAdapter under the names the older chat screens use.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerAdapter<T> {

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> items) {
        super(context, layoutResId, items);
    }

    public List<T> getDataList() {
        return getItems();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }
}
