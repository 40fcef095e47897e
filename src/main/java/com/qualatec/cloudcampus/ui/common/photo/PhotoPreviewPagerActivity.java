/*
 * Shows a swipeable full-size view of a list of images. The list and the starting page come from
 * Intent extras, a missing list is replaced by an empty one, and the list is handed to
 * PhotoPagerAdapter. A page counter is attached only when it is asked for and there is more than
 * one image, and it is refreshed whenever the page changes.
 */
package com.qualatec.cloudcampus.ui.common.photo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.view.gallery.adapter.PhotoPagerAdapter;
import com.qualatec.cloudcampus.view.gallery.touchview.GalleryViewPager;

import java.util.ArrayList;

/**
 * 大图浏览：extras "page_images"（图片地址或路径）、"page_indicator"（起始页）；
 * "indicator_mode" 为 1 时显示 "当前/总数" 页码
 */
public class PhotoPreviewPagerActivity extends BaseActivity {

    private ArrayList<String> images;
    private GalleryViewPager viewPager;
    private TextView counter;

    @Override
    public int getContentView() {
        return R.layout.screen_photo_preview_pager;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        images = getIntent().getStringArrayListExtra("page_images");
        // An empty list lets the adapter and the counter run without null checks.
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    public void onInitView() {
        viewPager = (GalleryViewPager) findViewById(R.id.screen_photo_preview_pager);
        counter = (TextView) findViewById(R.id.screen_photo_preview_counter);
        viewPager.setAdapter(new PhotoPagerAdapter(this, images));
        // The page is set before any listener exists, so the initial page fires no callback; the
        // direct updateCounter call below covers it.
        viewPager.setCurrentItem(getIntent().getIntExtra("page_indicator", 0));
        // A single image never shows a counter, even when mode 1 is requested.
        if (getIntent().getIntExtra("indicator_mode", 0) == 1 && images.size() > 1) {
            counter.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateCounter();
                }
            });
            updateCounter();
        }
    }

    private void updateCounter() {
        // Displays a 1-based page over the total, so index 2 of 5 images reads "3/5".
        counter.setText(String.format("%d/%d", viewPager.getCurrentItem() + 1, images.size()));
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
