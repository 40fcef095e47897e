/*
 * Looks up the view flipper, the empty-feed text and the load-more list of a BaseAmusementFragment
 * by resource id and stores them in its fields. Any id missing from the layout fails at bind time.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class BaseAmusementFragment$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.activities.ui.BaseAmusementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.view_flipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.none_feed_tv, "field 'noneFeedTv'");
    target.noneFeedTv = finder.castView(view, R.id.none_feed_tv, "field 'noneFeedTv'");
    view = finder.findRequiredView(source, R.id.load_more_recycler, "field 'mLoadMoreRecycler'");
    target.mLoadMoreRecycler = finder.castView(view, R.id.load_more_recycler, "field 'mLoadMoreRecycler'");
  }

  /**
   * After unbind the fragment holds no view references, so later calls must check for null, as
   * scrollToPosition does.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.noneFeedTv = null;
    target.mLoadMoreRecycler = null;
  }
}
