/*
 * Binds ConversationsActivity's six annotated fields to views found by id in the given source,
 * with findRequiredView failing when a view is missing. Clicks on the empty-state button go to
 * skip through a debouncing listener. unbind sets the same six fields to null so the activity no
 * longer holds the views.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class ConversationsActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.chat.ui.ConversationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.mainView = (View) view;
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.pull_recycler_view, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'emptyView'");
    target.emptyView = (View) view;
    view = finder.findRequiredView(source, R.id.empty_view_ico_tv, "field 'emptyPrompt'");
    target.emptyPrompt = finder.castView(view, R.id.empty_view_ico_tv, "field 'emptyPrompt'");
    // The description names both the field and the click method because this one view serves
    // startChat and skip.
    view = finder.findRequiredView(source, R.id.empty_view_btn, "field 'startChat' and method 'skip'");
    target.startChat = finder.castView(view, R.id.empty_view_btn, "field 'startChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uncheck_count_number_layout, "field 'noNetView'");
    target.noNetView = (View) view;
  }

  @Override public void unbind(T target) {
    target.mainView = null;
    target.recycler = null;
    target.emptyView = null;
    target.emptyPrompt = null;
    target.startChat = null;
    target.noNetView = null;
  }
}
