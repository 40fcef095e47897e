/*
 * Binds the activity's pullRecycler field to the R.id.pull_recycler_view view through
 * ButterKnife's Finder, and clears it again on unbind.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class ClassFeedActivity$$ViewBinder<T extends ClassFeedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is used only to describe a missing view.
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pull_recycler_view, "field 'pullRecycler'");
  }

  @Override public void unbind(T target) {
    target.pullRecycler = null;
  }
}
