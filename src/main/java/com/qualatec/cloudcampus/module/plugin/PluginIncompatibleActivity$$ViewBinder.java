/*
 * Binds PluginIncompatibleActivity's tip text and button by resource id. It sends button clicks to
 * updateApp through a DebouncingOnClickListener, which drops repeated clicks that arrive together.
 * Unbind sets both fields to null.
 */
package com.qualatec.cloudcampus.module.plugin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class PluginIncompatibleActivity$$ViewBinder<T extends PluginIncompatibleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view_ico_tv, "field 'tvEmptyTip'");
    target.tvEmptyTip = finder.castView(view, R.id.empty_view_ico_tv, "field 'tvEmptyTip'");
    // One lookup serves both the field and the click method, so the error text names both.
    view = finder.findRequiredView(source, R.id.empty_view_btn, "field 'btnEmpty' and method 'updateApp'");
    target.btnEmpty = finder.castView(view, R.id.empty_view_btn, "field 'btnEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateApp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvEmptyTip = null;
    target.btnEmpty = null;
  }
}
