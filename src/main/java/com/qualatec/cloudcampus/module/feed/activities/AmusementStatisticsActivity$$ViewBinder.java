/*
 * Assigns the source's amusement_list and empty_view_fl views to the activity's mPullRecycler and
 * emptyLayout fields. findRequiredView throws if either id is missing.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class AmusementStatisticsActivity$$ViewBinder<T extends AmusementStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amusement_list, "field 'mPullRecycler'");
    target.mPullRecycler = finder.<PullRecyclerView>castView(view, R.id.amusement_list, "field 'mPullRecycler'");
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'emptyLayout'");
    target.emptyLayout = finder.<FrameLayout>castView(view, R.id.empty_view_fl, "field 'emptyLayout'");
  }

  /**
   * Clears both fields so the activity stops referencing the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPullRecycler = null;
    target.emptyLayout = null;
  }
}
