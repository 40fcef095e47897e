/*
 * Binds the topic list of a TopicAllActivity to its mList_topic field by resource id, and clears
 * that field on unbind. findRequiredView fails with an error instead of leaving the field null
 * when list_topic is missing.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class TopicAllActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.activities.TopicAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_topic, "field 'mList_topic'");
    target.mList_topic = finder.castView(view, R.id.list_topic, "field 'mList_topic'");
  }

  @Override public void unbind(T target) {
    target.mList_topic = null;
  }
}
