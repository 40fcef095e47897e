/*
 * Binds the fragment's pull-to-refresh list: bind finds the required view with id
 * pull_recycler_view in the source, casts it and stores it in the target's pullRecycler field, and
 * unbind sets that field back to null.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class ClassFeedFragment$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.classfeed.ClassFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pull_recycler_view, "field 'pullRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.pullRecycler = null;
  }
}
