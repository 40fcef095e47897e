/*
 * Binds the layout_offline view from the source into the target's headView field, failing when
 * that view is missing, and unbind sets the field back to null.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class ChatActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.huanxinchat.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.headView = (View) finder.findRequiredView(source, R.id.layout_offline, "field 'headView'");
  }

  @Override public void unbind(T target) {
    target.headView = null;
  }
}
