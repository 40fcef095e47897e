/*
 * Binds the layout's pull_recycler_view into the activity's mPullRecyclerView field when bound,
 * and clears that field again on unbind.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class BehaviorTeacherRegisterActivity$$ViewBinder<T extends BehaviorTeacherRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    view = (View) finder.findRequiredView(source, R.id.pull_recycler_view, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = (PullRecyclerView) finder.castView(view, R.id.pull_recycler_view, "field 'mPullRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRecyclerView = null;
  }
}
