/*
 * Binds the empty-tip text view on top of the base list bindings. It delegates to the base binder
 * first, so all three fields are set or cleared together.
 */
package com.qualatec.cloudcampus.module.news;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class NewsCollectActivity$$ViewBinder<T extends NewsCollectActivity> extends NewsBaseListActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Throws if the layout has no empty_tip view.
    target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tip, "field 'emptyTv'"), R.id.empty_tip, "field 'emptyTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.emptyTv = null;
  }
}
