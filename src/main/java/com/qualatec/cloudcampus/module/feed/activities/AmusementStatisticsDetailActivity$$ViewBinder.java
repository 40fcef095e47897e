/*
 * Wires the activity's mListView field to the view with id amusement_detail_list on bind. It
 * clears that field on unbind so the activity no longer holds the view.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class AmusementStatisticsDetailActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.activities.AmusementStatisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the layout lacks this id, so
    // mListView is not silently left null.
    view = finder.findRequiredView(source, R.id.amusement_detail_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.amusement_detail_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
