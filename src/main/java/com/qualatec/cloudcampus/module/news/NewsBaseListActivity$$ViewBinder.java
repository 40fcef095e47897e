/*
 * Binds the news list and the empty-state container to their fields on the target activity. Unbind
 * clears both fields.
 */
package com.qualatec.cloudcampus.module.news;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class NewsBaseListActivity$$ViewBinder<T extends NewsBaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the layout lacks this id, so every layout used with this activity
    // must contain both views.
    target.pullRecyclerView = finder.castView(finder.findRequiredView(source, R.id.news_list, "field 'pullRecyclerView'"), R.id.news_list, "field 'pullRecyclerView'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.news_empty_layout, "field 'emptyLayout'"), R.id.news_empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.pullRecyclerView = null;
    target.emptyLayout = null;
  }
}
