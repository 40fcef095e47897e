/*
 * Binds the question input field on the target activity, and unbind sets it back to null.
 */
package com.qualatec.cloudcampus.module.news;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class NewsFeedBackActivity$$ViewBinder<T extends NewsFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Throws if the layout lacks news_feed_back_tv.
    target.mFeedBackView = finder.castView(finder.findRequiredView(source, R.id.news_feed_back_tv, "field 'mFeedBackView'"), R.id.news_feed_back_tv, "field 'mFeedBackView'");
  }

  @Override public void unbind(T target) {
    target.mFeedBackView = null;
  }
}
