/*
 * Wires a MoreCourseActivity to its layout. bind looks up the pull-to-refresh list and the
 * empty-state frame by id and casts them into the activity's fields, and unbind clears both
 * fields. Neither view gets a listener here.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class MoreCourseActivity$$ViewBinder<T extends MoreCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_circle_recycler_view, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = finder.castView(view, R.id.base_circle_recycler_view, "field 'mPullRecyclerView'");
    view = finder.findRequiredView(source, R.id.news_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.news_empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mPullRecyclerView = null;
    target.emptyLayout = null;
  }
}
