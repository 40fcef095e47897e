/*
 * ViewPager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch, and then does not intercept.
 */
package com.qualatec.cloudcampus.view.gallery.touchview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The photo pager; a zoomed photo keeps its touches (see FileTouchImageView), and a multi-touch
 * glitch while zooming does not crash the pager.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, here the photo view handling the
            // pinch.
            return false;
        }
    }
}
