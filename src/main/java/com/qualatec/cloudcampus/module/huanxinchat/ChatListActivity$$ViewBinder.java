/*
 * Binds the chat list screen's views into the activity's fields by resource id and clears them
 * again. bind looks up each id in source with findRequiredView, which requires the view to exist,
 * and casts the view when the field has a narrower type. unbind nulls the same six fields so the
 * activity stops holding the views.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class ChatListActivity$$ViewBinder<T extends ChatListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.pull_recycler_view, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_view_ico_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_view_ico_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.empty_view_btn, "field 'emptyBtn'");
    target.emptyBtn = finder.castView(view, R.id.empty_view_btn, "field 'emptyBtn'");
    // emptyView, noNetView and mainView are plain View fields, so these three are assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.uncheck_count_number_layout, "field 'noNetView'");
    target.noNetView = view;
    view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.mainView = view;
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.emptyTv = null;
    target.emptyBtn = null;
    target.emptyView = null;
    target.noNetView = null;
    target.mainView = null;
  }
}
