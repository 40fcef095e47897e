/*
 * Binds the four view fields of CloudCourseFragment to views found in the source by resource id.
 * Each lookup uses findRequiredView, so a layout missing any id fails during bind with a message
 * naming the field.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class CloudCourseFragment$$ViewBinder<T extends com.qualatec.cloudcampus.module.lesson.CloudCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_circle_recycler_view, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = finder.castView(view, R.id.base_circle_recycler_view, "field 'mPullRecyclerView'");
    view = finder.findRequiredView(source, R.id.news_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.news_empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.empty_tip, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_tip, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.floatButton, "field 'floatingActionButton'");
    target.floatingActionButton = finder.castView(view, R.id.floatButton, "field 'floatingActionButton'");
  }

  /**
   * Sets every bound field back to null so the fragment keeps no reference to the released view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mPullRecyclerView = null;
    target.emptyLayout = null;
    target.mEmptyText = null;
    target.floatingActionButton = null;
  }
}
