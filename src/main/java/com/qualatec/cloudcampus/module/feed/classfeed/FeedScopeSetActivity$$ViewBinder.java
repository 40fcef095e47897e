/*
 * Connects FeedScopeSetActivity's expandableListView field to the feed_scope_list view in bind and
 * clears it in unbind, so the activity must not use that field before bind or after unbind.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class FeedScopeSetActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.classfeed.FeedScopeSetActivity> implements ButterKnife.ViewBinder<T> {

      @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error raised when the layout lacks this
        // view.
        target.expandableListView = finder.castView((View) finder.findRequiredView(source, R.id.feed_scope_list, "field 'expandableListView'"), R.id.feed_scope_list, "field 'expandableListView'");
      }

      @Override
      public void unbind(T target) {
        target.expandableListView = null;
      }
    }
