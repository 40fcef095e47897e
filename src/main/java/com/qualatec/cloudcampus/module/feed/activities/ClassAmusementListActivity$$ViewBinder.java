/*
 * Connects the activity's pull-to-refresh list and its amusement layout container to their views
 * by id on bind, failing if either id is missing. Both fields are set back to null on unbind.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class ClassAmusementListActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.activities.ClassAmusementListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = finder.castView(view, R.id.pull_recycler_view, "field 'mPullRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_amusement, "field 'layoutView'");
    // layoutView needs no cast because the field is a plain View.
    target.layoutView = view;
  }

  @Override
  public void unbind(T target) {
    target.mPullRecyclerView = null;
    target.layoutView = null;
  }
}
