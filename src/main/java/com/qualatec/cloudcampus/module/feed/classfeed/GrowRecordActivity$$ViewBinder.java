/*
 * Binds the activity's pull-to-refresh list from its layout id into mPullRecycler when the
 * activity is bound, and sets that field back to null on unbind so the binder stops holding the
 * view.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class GrowRecordActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.classfeed.GrowRecordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'mPullRecycler'");
    target.mPullRecycler = finder.castView(view, R.id.pull_recycler_view, "field 'mPullRecycler'");
  }

  @Override public void unbind(T target) {
    target.mPullRecycler = null;
  }
}
