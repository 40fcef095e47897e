/*
 * Connects the news comment activity to its layout. bind looks up each required view by id in the
 * source and stores it in the matching field of the target. For four of those views it also sets a
 * click listener that forwards to the target's handler method. Every handler is wrapped in
 * DebouncingOnClickListener, so rapid repeated taps are collapsed. unbind only clears the five
 * stored fields.
 */
package com.qualatec.cloudcampus.module.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.listview.XListView;

public class NewsCommentListActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.news.NewsCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id bound
    // here must exist in the activity layout.
    view = finder.findRequiredView(source, R.id.amusement_feed_list, "field 'mXListView'");
    target.mXListView = finder.<XListView>castView(view, R.id.amusement_feed_list, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.news_comment_banner, "field 'bannerLayout'");
    target.bannerLayout = view;
    view = finder.findRequiredView(source, R.id.comment_view, "field 'bannerCommentView' and method 'onClickCommentView'");
    target.bannerCommentView = finder.<TextView>castView(view, R.id.comment_view, "field 'bannerCommentView'");
    // The listener closes over the final target, so a click always reaches this same activity
    // instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.show_comment_view, "field 'bannerShowView' and method 'onShowCommentViewClick'");
    target.bannerShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowCommentViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_view, "field 'bannerCollectView' and method 'onCollectViewClick'");
    target.bannerCollectView = finder.<ImageView>castView(view, R.id.collect_view, "field 'bannerCollectView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectViewClick(v);
      }
    });
    // Only a click handler is attached here; the share view is never stored on the target.
    view = finder.findRequiredView(source, R.id.share_view, "method 'onShareViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.mXListView = null;
    target.bannerLayout = null;
    target.bannerCommentView = null;
    target.bannerShowView = null;
    target.bannerCollectView = null;
  }
}
