/*
 * Looks up the five views that WebActivity uses, by resource id in the given source, and stores
 * each one in the matching field of the target. unbind later clears those same fields to null.
 */
package com.qualatec.cloudcampus.jsbridge;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

/**
 * <em>注意</em>此类是通过ButterKnife编译时自动生成，所以不要对此文件做任何的修改。此类是{@link WebActivity} 中控件绑定的辅助类。
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which fails with the quoted field description
     * when the id is absent. castView then casts it to the field's declared type before it is
     * assigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview_container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.webview_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.webview_error_view, "field 'mErrorView'");
        target.mErrorView = finder.castView(view, R.id.webview_error_view, "field 'mErrorView'");
        view = finder.findRequiredView(source, R.id.webview_retry_btn, "field 'retryBtn'");
        target.retryBtn = finder.castView(view, R.id.webview_retry_btn, "field 'retryBtn'");
        view = finder.findRequiredView(source, R.id.webview_download_btn, "field 'downLoadBtn'");
        target.downLoadBtn = finder.castView(view, R.id.webview_download_btn, "field 'downLoadBtn'");
    }

    /**
     * Sets every bound field back to null, so callers that check for null, such as the download
     * completion callback, skip the view afterwards.
     */
    @Override public void unbind(T target) {
        target.mContainer = null;
        target.mWebView = null;
        target.mErrorView = null;
        target.retryBtn = null;
        target.downLoadBtn = null;
    }
}
