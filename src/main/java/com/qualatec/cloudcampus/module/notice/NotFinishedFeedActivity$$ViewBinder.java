/*
 * Binds and releases the two views that NotFinishedFeedActivity marks with @Bind. bind looks up
 * each required view by id in the source and casts it into the target's field. unbind sets both
 * fields back to null.
 */
package com.qualatec.cloudcampus.module.notice;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class NotFinishedFeedActivity$$ViewBinder<T extends NotFinishedFeedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    target.mPullRecycler = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pull_recycler_view, "field 'mPullRecycler'"), R.id.pull_recycler_view, "field 'mPullRecycler'");
    target.mHomeworkBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.homework_btn, "field 'mHomeworkBtn'"), R.id.homework_btn, "field 'mHomeworkBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRecycler = null;
    target.mHomeworkBtn = null;
  }
}
