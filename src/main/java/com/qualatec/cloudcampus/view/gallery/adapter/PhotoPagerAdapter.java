/*
 * Makes one FileTouchImageView per page, loads that page's photo string into it, adds it to the
 * pager at full size and returns it as its own key, as BasePagerAdapter relies on.
 */
package com.qualatec.cloudcampus.view.gallery.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.qualatec.cloudcampus.view.image.FileTouchImageView;

import java.util.List;

/**
 * One zoomable full-screen photo per page, from local paths or URLs.
 */
public class PhotoPagerAdapter extends BasePagerAdapter {

    public PhotoPagerAdapter(Context context, List<String> photoList) {
        super(context, photoList);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view for every page; BasePagerAdapter.destroyItem only removes it, nothing reuses
        // it.
        FileTouchImageView photoView = new FileTouchImageView(context);
        photoView.setUrl(photoList.get(position));
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }
}
