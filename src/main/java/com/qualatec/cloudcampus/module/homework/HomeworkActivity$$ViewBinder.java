/*
 * Attaches five views of a HomeworkActivity to its fields by finding each one by id in the given
 * source and casting it. Clicks on the homework button go through a debouncing listener to
 * publishHomework. bind has to run before the target uses any of these fields. unbind sets the
 * same five fields back to null, so the target keeps no view references.
 */
package com.qualatec.cloudcampus.module.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class HomeworkActivity$$ViewBinder<T extends HomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that failure, so a layout without this id fails here at bind time.
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'mPullRecycler'");
    target.mPullRecycler = finder.castView(view, R.id.pull_recycler_view, "field 'mPullRecycler'");
    view = finder.findRequiredView(source, R.id.empty_view_privilege, "field 'privilegeLayout'");
    target.privilegeLayout = finder.castView(view, R.id.empty_view_privilege, "field 'privilegeLayout'");
    // The description names both the field and the click method, because the same lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.homework_btn, "field 'mHomeworkBtn' and method 'publishHomework'");
    target.mHomeworkBtn = finder.castView(view, R.id.homework_btn, "field 'mHomeworkBtn'");
    // The listener goes on the found view rather than on the field, so the click binding does not
    // depend on the cast that comes before it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.publishHomework(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_view_fl, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.empty_view_privilege_btn, "field 'privilegeBtn'");
    target.privilegeBtn = finder.castView(view, R.id.empty_view_privilege_btn, "field 'privilegeBtn'");
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mPullRecycler = null;
    target.privilegeLayout = null;
    target.mHomeworkBtn = null;
    target.emptyLayout = null;
    target.privilegeBtn = null;
  }
}
