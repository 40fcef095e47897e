/*
 * Lets list adapters bind a row without repeated findViewById calls. get either reuses the holder
 * stored as the recycled view's tag or inflates a new row. Child views are looked up once and kept
 * in a SparseArray by id. The fluent setters all go through getView(int), so they share that
 * cache.
 */
package com.qualatec.cloudcampus.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.cloudcampus.image.ImageLoaderHelper;

/**
 * The row of a ListView/GridView adapter: inflated once, kept as the convert view's tag, with
 * its child views cached by id and short setters for them.
 */
public class AdapterViewHolder {
    /**
     * The cache lasts as long as the row, because the holder is stored on the view it caches.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    /**
     * Updated on each reuse, so it always names the item the row is currently bound to.
     */
    protected int position;

    protected AdapterViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while leaving the adding to the list.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** Reuses the holder kept on convertView, or inflates a new row. */
    public static AdapterViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled view whose tag is anything other than a holder is not reused; a fresh row is
        // inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof AdapterViewHolder)) {
            return new AdapterViewHolder(context, parent, layoutId, position);
        }
        AdapterViewHolder holder = (AdapterViewHolder) convertView.getTag();
        // A reused row keeps its cached children and only its position changes.
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (V) view;
    }

    /**
     * findView and get are the same lookup as getView and share its cache.
     */
    public <V extends View> V findView(int viewId) {
        return getView(viewId);
    }

    public <V extends View> V get(int viewId) {
        return getView(viewId);
    }

    /** The row itself. */
    public View getView() {
        return convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public View getItemView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public int getItemPosition() {
        return position;
    }

    public int getDataPosition() {
        return position;
    }

    public int getListPosition() {
        return position;
    }

    public AdapterViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * false uses GONE, so the hidden view gives up its space; use setVisibility for INVISIBLE.
     */
    public AdapterViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdapterViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public AdapterViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public AdapterViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public AdapterViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public AdapterViewHolder setImageUrl(int viewId, String url) {
        // Loading goes through ImageLoaderHelper.displayGray; the cast requires the id to name an
        // ImageView.
        ImageLoaderHelper.displayGray(url, (ImageView) getView(viewId));
        return this;
    }

    public AdapterViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public AdapterViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }
}
