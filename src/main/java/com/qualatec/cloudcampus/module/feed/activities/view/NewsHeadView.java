/*
 * Hosts a news page header with a tab bar, a web view showing the article and an empty-state view.
 * When the page finishes loading, the tab bar is shown, the stored empty flag is applied and the
 * load listener receives the page title. The owner passes resume, pause and destroy on to the web
 * view through the methods here.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.YXYWebView;

public class NewsHeadView extends LinearLayout {

    private NewsTabView tabView;
    private YXYWebView webView;
    private View emptyView;
    private LoadListener loadListener;
    private boolean emptyState;

    public NewsHeadView(Context context) {
        super(context);
        init(context);
    }

    public NewsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        View rootView = View.inflate(context, R.layout.news_detail_head_view, null);
        addView(rootView);

        tabView = (NewsTabView) findViewById(R.id.tab_view_news);
        webView = (YXYWebView) findViewById(R.id.news_web_view);
        emptyView = findViewById(R.id.empty_view_id);

        setupWebView();
    }

    private void setupWebView() {
        webView.setIsNews(true);
        // 页面加载完成后的逻辑
        webView.setOnprogressListener(new YXYWebView.ProgressListener() {
            @Override
            public void onProgressFinished() {
                // Posted through emptyView with a 100ms delay, so these steps run later on the UI
                // thread rather than inside the finish callback. setOnLoadListener must be called
                // before a page finishes, because the listener is called without a null check. The
                // type is always 0 here, and the title is empty if the web view was destroyed in
                // the meantime.
                emptyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabView.setVisibility(VISIBLE);
                        updateEmptyView();
                        loadListener.onContentLoaded(0, webView != null ? webView.getTitle() : "");
                    }
                }, 100);
            }
        });
    }

    public NewsTabView getTabView() {
        return tabView;
    }

    public void setWebViewUrl(String newsUrl) {
        webView.loadUrl(newsUrl);
    }

    public void setOnLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * This only stores the flag. It takes effect on the next updateEmptyView call, made either
     * directly or after a page load.
     */
    public void setEmptyView(boolean isEmpty) {
        emptyState = isEmpty;
    }

    public void updateEmptyView() {
        if (emptyState) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The web view is detached from its parent before it is destroyed, and the field is then set
     * to null so later resume, pause and destroy calls do nothing.
     */
    public void destroyWebView() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public interface LoadListener {
        void onContentLoaded(int type, String title);
    }
}
