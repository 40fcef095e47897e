/*
 * Binds three views of SingleClassHomeworkDetailsActivity: the pull-to-refresh list, the homework
 * button and the empty-state layout. bind looks each one up by resource id in the source and
 * assigns it to the target's field, and unbind clears those same fields.
 */
package com.qualatec.cloudcampus.module.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class SingleClassHomeworkDetailsActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.homework.SingleClassHomeworkDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // each id must exist in the activity's layout.
    target.mPullRecycler = finder.castView((View) finder.findRequiredView(source, R.id.pull_recycler_view, "field 'mPullRecycler'"), R.id.pull_recycler_view, "field 'mPullRecycler'");
    target.mHomeworkBtn = finder.castView((View) finder.findRequiredView(source, R.id.homework_btn, "field 'mHomeworkBtn'"), R.id.homework_btn, "field 'mHomeworkBtn'");
    target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_view_fl, "field 'emptyLayout'"), R.id.empty_view_fl, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.mPullRecycler = null;
    target.mHomeworkBtn = null;
    target.emptyLayout = null;
  }
}
