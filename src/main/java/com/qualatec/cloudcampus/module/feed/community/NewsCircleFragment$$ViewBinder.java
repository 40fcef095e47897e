/*
 * Binds NewsCircleFragment's pull-to-refresh list, its empty-state frame and the empty-tip text
 * from the inflated layout, casting each view to its field type. unbind nulls the same three
 * fields so nothing holds the old view tree.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class NewsCircleFragment$$ViewBinder<T extends NewsCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the layout must contain all three views or
    // binding stops at the first one that is missing.
    view = finder.findRequiredView(source, R.id.base_circle_recycler_view, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = (PullRecyclerView) finder.castView(view, R.id.base_circle_recycler_view, "field 'mPullRecyclerView'");
    view = finder.findRequiredView(source, R.id.news_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (FrameLayout) finder.castView(view, R.id.news_empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.empty_tip, "field 'mEmptyText'");
    target.mEmptyText = (TextView) finder.castView(view, R.id.empty_tip, "field 'mEmptyText'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRecyclerView = null;
    target.emptyLayout = null;
    target.mEmptyText = null;
  }
}
