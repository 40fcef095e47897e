/*
 * Adds two click bindings for FeedPublishActivity on top of those of the parent PublishActivity
 * binder. The webView_publish_work view calls editContainerClick and activity_publish_emoji_img
 * calls emoji_imgClick, each through a DebouncingOnClickListener so rapid repeat taps are dropped.
 * findRequiredView fails with the given method description when a view is absent. unbind only
 * delegates to the parent.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.common.PublishActivity$$ViewBinder;

public class FeedPublishActivity$$ViewBinder<T extends FeedPublishActivity>
        extends PublishActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings run first so the inherited views are bound before these listeners are
        // set.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.webView_publish_work, "method 'editContainerClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.editContainerClick(
                                p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.activity_publish_emoji_img, "method 'emoji_imgClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.emoji_imgClick(
                                p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
