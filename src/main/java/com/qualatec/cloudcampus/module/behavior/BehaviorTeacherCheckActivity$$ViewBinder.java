/*
 * Binds the activity's report list, empty view and header view by id, and sends debounced clicks
 * on the register text to registerClick. unbind clears only the three view fields; the click
 * listener stays on its view.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class BehaviorTeacherCheckActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.behavior.BehaviorTeacherCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.teacher_behavior_list, "field 'mlistview'");
    target.mlistview = finder.castView(view, R.id.teacher_behavior_list, "field 'mlistview'");
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'empty_view'");
    target.empty_view = view;
    view = finder.findRequiredView(source, R.id.behavior_headview, "field 'headView'");
    target.headView = view;
    view = finder.findRequiredView(source, R.id.register_text, "method 'registerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.registerClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mlistview = null;
    target.empty_view = null;
    target.headView = null;
  }
}
