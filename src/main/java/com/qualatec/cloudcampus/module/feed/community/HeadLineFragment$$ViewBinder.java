/*
 * Binds the headline recycler view, found by id in the source, into HeadLineFragment's
 * mPullRecyclerView through ButterKnife's Finder, and clears that field again on unbind.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class HeadLineFragment$$ViewBinder<T extends HeadLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // field name goes into that error message.
    view = finder.findRequiredView(source, R.id.headline_recycler_view, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = finder.castView(view, R.id.headline_recycler_view, "field 'mPullRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mPullRecyclerView = null;
  }
}
