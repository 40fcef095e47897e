/*
 * Binds MainPluginFragment's six view fields to views in its layout by resource id, and unbind
 * sets them back to null. Each lookup goes through findRequiredView, so a layout that lacks one of
 * these ids fails at bind time. The error message quotes the field name.
 */
package com.qualatec.cloudcampus.module.plugin;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.YXYWebView;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class MainPluginFragment$$ViewBinder<T extends MainPluginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_plugin, "field 'containerView'");
    // castView converts the found View to the field's declared type, here FrameLayout, while plain
    // View fields such as emptyView are assigned directly.
    target.containerView = finder.castView(view, R.id.layout_plugin, "field 'containerView'");
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.mainView = view;
    view = finder.findRequiredView(source, R.id.yxy_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.yxy_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.uncheck_count_number_layout, "field 'noNetView'");
    target.noNetView = view;
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.pull_recycler_view, "field 'pullRecyclerView'");
  }

  /**
   * Sets every bound field to null, so the fragment keeps no reference to the old view tree. Until
   * the next bind, these fields read as null.
   */
  @Override public void unbind(T target) {
    target.containerView = null;
    target.emptyView = null;
    target.mainView = null;
    target.webView = null;
    target.noNetView = null;
    target.pullRecyclerView = null;
  }
}
