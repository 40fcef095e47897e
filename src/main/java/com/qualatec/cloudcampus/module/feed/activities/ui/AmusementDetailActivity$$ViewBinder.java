/*
 * Wires the detail screen's view fields to the views in its inflated layout, and clears them
 * again. bind looks up each of the seven ids in source through the ButterKnife finder and assigns
 * the result to the matching field of the target. unbind nulls exactly the seven fields that bind
 * filled.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.activities.view.ScrollableLayout;
import com.qualatec.cloudcampus.view.floationbutton.FloatingActionButton;
import com.qualatec.cloudcampus.view.viewpager.PagerSlidingTabStrip;

/**
 * auto generated
 */
public class AmusementDetailActivity$$ViewBinder<T extends AmusementDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so every one of these views must exist in the content view. castView converts the
   * found View to the field type inferred from the assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.scrollableLayout = finder.castView((View) finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'"), R.id.scrollableLayout, "field 'scrollableLayout'");
    target.amusementHeaderLayout = finder.castView((View) finder.findRequiredView(source, R.id.amusement_header, "field 'amusementHeaderLayout'"), R.id.amusement_header, "field 'amusementHeaderLayout'");
    target.slidingTabStrip = finder.castView((View) finder.findRequiredView(source, R.id.amusement_pager_tabs, "field 'slidingTabStrip'"), R.id.amusement_pager_tabs, "field 'slidingTabStrip'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.amusement_pager, "field 'viewPager'"), R.id.amusement_pager, "field 'viewPager'");
    target.mPublishBtn = finder.castView((View) finder.findRequiredView(source, R.id.amusement_publish_feed, "field 'mPublishBtn'"), R.id.amusement_publish_feed, "field 'mPublishBtn'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.amusement_empty_view, "field 'emptyView'"), R.id.amusement_empty_view, "field 'emptyView'");
  }

  /**
   * Nulls the fields in the same order that bind filled them. Any use of these fields after unbind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.scrollableLayout = null;
    target.amusementHeaderLayout = null;
    target.slidingTabStrip = null;
    target.viewPager = null;
    target.mPublishBtn = null;
    target.emptyView = null;
  }
}
