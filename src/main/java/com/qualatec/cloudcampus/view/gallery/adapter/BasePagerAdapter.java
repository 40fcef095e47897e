/*
 * Base PagerAdapter over a list of photo strings: it counts the pages and removes page views.
 * instantiateItem is left to subclasses, which must add the page view to the container and return
 * that same view as the page key.
 */
package com.qualatec.cloudcampus.view.gallery.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of photo paths/URLs; subclasses create each page's view.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    protected final Context context;
    protected final List<String> photoList;

    public BasePagerAdapter(Context context, List<String> photoList) {
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast is safe for the same reason: every key is a View added to the container.
        container.removeView((View) object);
    }
}
