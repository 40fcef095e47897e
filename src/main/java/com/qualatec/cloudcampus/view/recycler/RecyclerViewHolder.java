/*
 * Wraps one row view and remembers each child found by id in a SparseArray, so findViewById runs
 * once per id. Every setter returns the holder so calls can be chained. RecyclerAdapter writes the
 * bound item's data position into dataPosition, and the position getters read it back. It stays -1
 * for header, footer and empty rows, which are never bound.
 */
package com.qualatec.cloudcampus.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A RecyclerView row that caches its child views by id and offers short setters for them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public RecyclerViewHolder(View itemView) {
        // Uses the row view's own context for later resource lookups.
        this(itemView.getContext(), itemView);
    }

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id the row lacks gives null, and the next call looks it up again, since get
            // cannot tell a stored null from a missing key.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked, so asking for the wrong view class fails with a ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }

    public <V extends View> V findView(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public int getViewType() {
        return getItemViewType();
    }

    /** Position of the bound item in the adapter's data list (header rows not counted). */
    public int getItemPosition() {
        return dataPosition;
    }

    public int getDataPosition() {
        return getItemPosition();
    }

    public int getListPosition() {
        return getItemPosition();
    }

    /** Set by RecyclerAdapter when the row is bound. */
    int dataPosition = -1;

    public int getWidth() {
        return itemView.getWidth();
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // colorRes is a color resource id looked up through the holder's context, not a color
        // value; setBackgroundColor below works the same way.
        view.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public RecyclerViewHolder setTextColorRes(int viewId, int colorRes) {
        return setTextColor(viewId, colorRes);
    }

    public RecyclerViewHolder setBackgroundColor(int viewId, int colorRes) {
        getView(viewId).setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
