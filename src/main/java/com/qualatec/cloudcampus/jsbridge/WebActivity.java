/*
 * Shows a web page in a YXYWebView under a title bar and keeps the bar in step with the page. The
 * static start methods put the processed URL and any optional title and download extras into an
 * Intent. onInitView then wires the title and share listeners and the retry and download buttons,
 * and loads the URL last. Page callbacks update the title, close button and error view, and back
 * navigation walks the web history before leaving the screen. onReceivedError keeps the failing
 * URL so the retry button can load it again, and payment results from the event bus are handed on
 * to the page.
 */
package com.qualatec.cloudcampus.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.StringUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.PayResultEvent;
import com.qualatec.cloudcampus.manger.ShareDialogHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.UrlUtils;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger;

import rx.functions.Action1;

public class WebActivity extends TitleActivity implements BridgeWebView.WebViewCallback {

    public static final String URL_KEY = "URL";
    public static final String JS_VERSION = "2.0";
    private static final String TAG = WebActivity.class.getSimpleName();
    public static final String URL_TITLE = "TITLE";

    public static final String DOWNLOAD_URL = "download_url";
    public static final String DOWNLOAD_FILE_NAME = "download_file_name";
    /**
     * Set in onReceivedError and loaded by the retry button when the web view reports no current
     * URL.
     */
    private String failingUrl;
    @Bind(R.id.webview_container)
    FrameLayout mContainer;
    @Bind(R.id.webView)
    protected YXYWebView mWebView;
    @Bind(R.id.webview_error_view)
    protected LinearLayout mErrorView;
    @Bind(R.id.webview_retry_btn)
    protected Button retryBtn;
    @Bind(R.id.webview_download_btn)
    protected Button downLoadBtn;

    public static void startWebActivity(Context context, String url) {
        startWebActivity(context, url, null, null, null);
    }

    public static void startWebActivity(Context context, String url, String title) {
        startWebActivity(context, url, title, null, null);
    }

    /**
     * The URL passes through UrlUtils.processUrl before it is stored. The title and download
     * extras are added only when non-empty, so omitted ones read back as null and loadConfig
     * leaves the download button untouched.
     */
    public static void startWebActivity(Context context, String url, String title, String downLoadUrl, String downLoadFileName) {
        url = UrlUtils.processUrl(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        if (CollectionUtils.isNotEmpty(title)) {
            intent.putExtra(URL_TITLE, title);
        }
        if (CollectionUtils.isNotEmpty(downLoadUrl)) {
            intent.putExtra(DOWNLOAD_URL, downLoadUrl);
        }
        if (CollectionUtils.isNotEmpty(downLoadFileName)) {
            intent.putExtra(DOWNLOAD_FILE_NAME, downLoadFileName);
        }
        context.startActivity(intent);
    }

    public static void startWebActivityForResult(Activity activity, String url, int requestCode) {
        url = UrlUtils.processUrl(url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        // Only request code 2 adds the enter_type extra; any other code starts the page without
        // it.
        if(requestCode == 2){
            intent.putExtra("enter_type", "Splash");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onInitTitle() {
        // Without a title extra, the loading placeholder string stays until a page title arrives
        // through the title listener or onPageFinished.
        String title = getIntent().getStringExtra(URL_TITLE);
        if (CollectionUtils.isNotEmpty(title)) {
            setTitleText(title);
        } else {
            setTitleID(R.string.web_loading_title);
        }
        setBackBtn();
    }


    @Override
    public void onInitView() {
        super.onInitView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView.setWebViewCallback(this);
        // Title changes reported by the page replace the bar title, and share toggles switch the
        // right share button on or off.
        mWebView.setOnTitleChangeListener(new YXYWebView.TitleListener() {
            @Override
            public void onTitleChanged(String title) {
                setTitleText(title);
            }

            @Override
            public void onShareToggled(boolean enable) {
                updateRightShareButton(enable);
            }
        });
        // Order matters: the retry and download buttons are wired before initSwipeBack starts
        // loading, so callbacks from the first page find them ready.
        noteFragmentStateNotSaved();
        loadConfig();
        initSwipeBack();
    }

    private void loadConfig() {
        downLoadUrl = getIntent().getStringExtra(DOWNLOAD_URL);
        downLoadFileName = getIntent().getStringExtra(DOWNLOAD_FILE_NAME);
        // The download button is shown and wired only when a download URL was supplied.
        if (CollectionUtils.isNotEmpty(downLoadUrl)) {
            downLoadBtn.setVisibility(View.VISIBLE);
            downLoadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires more than 20 × 1024 × 1024 = 20,971,520 of available storage (20
                    // MiB if the size is in bytes); otherwise only a low-space toast is shown.
                    if (FileUtils.getAvailableStorageSize() > 20 * 1024 * 1024) {
                        DownloadTask downloadTask = new DownloadTask(WebActivity.this);
                        downloadTask.setCallback(new DownloadTask.Callback() {
                            @Override
                            public void onComplete() {
                                // The completion callback may run after the view binder's unbind
                                // has set the field to null, so the button is re-enabled only if
                                // it still exists.
                                if (downLoadBtn != null) {
                                    downLoadBtn.setEnabled(true);
                                }
                            }
                        });
                        downloadTask.execute(downLoadUrl, downLoadFileName);
                        ToastUtils.showToast("开始下载附件");
                        // Disabling the button once the task starts blocks a second tap from
                        // starting another download until onComplete enables it again.
                        downLoadBtn.setEnabled(false);
                    } else {
                        ToastUtils.showToast("SD卡空间不足");
                    }
                }
            });
        }
    }

    private String downLoadUrl;
    private String downLoadFileName;

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Without share data from the web view, the click does nothing beyond the base handling.
        final YXYWebView.ShareData shareData = mWebView.getWebViewShare();
        if (shareData == null)
            return;
        final Share share = shareData.share;
        ShareDialogHelper.Builder builder = ShareDialogHelper.newBuilder()
                .setTitle(share.getTitle())
                .setText(share.getSummary())
                .setTargetUrl(StringUtils.safeString(share.getShareURL()))
                .setContent(StringUtils.safeString(share.getJumpUrl()))
                .setImagePath(share.getCoverURL());

        // The default items are cleared so the dialog lists only the channels enabled below,
        // placed in order by the running index.
        builder.clearItems();
        int index = 0;
        // Padding with five zeros keeps every substring below in range. For example, a mask of
        // "101" becomes "10100000", which enables the class circle (if the login check passes) and
        // WeChat Moments, while both QQ positions read "0".
        String mask = shareData.typeMask + "00000";
        // The class-circle item needs its mask bit plus either a logged-in user with class info or
        // a manager account.
        if (mask.substring(0, 1).equals("1") && ((isLogin && hasClassInfo)
                || AccountManager.getInstance().isManager())) {
            builder.addItemAt(R.drawable.share_class, "班级圈", index++);
        }

        if (mask.substring(1, 2).equals("1")) {
            builder.addItemAt(R.drawable.umeng_socialize_wechat, "微信好友", index++);
        }

        if (mask.substring(2, 3).equals("1")) {
            builder.addItemAt(R.drawable.umeng_socialize_wxcircle, "朋友圈", index++);
        }

        if (mask.substring(3, 4).equals("1")) {
            builder.addItemAt(R.drawable.umeng_socialize_qq_on, "QQ好友", index++);
        }

        if (mask.substring(4, 5).equals("1")) {
            builder.addItemAt(R.drawable.umeng_socialize_qzone_on, "QQ空间", index++);
        }
        final ShareDialogHelper helper = builder.build();
        helper.show(this, new ShareDialogHelper.ShareItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEvent.NEWS_DETAIL_PAGE_SHARE_ITEM_CLICKED.reportEventWithType(helper.getItemName(position));
                // Only the class-circle item posts a feed from this listener, using the share
                // summary as text and attaching the share. Success and failure each show a toast.
                if ("班级圈".equals(helper.getItemName(position))) {
                    RequestManager.getInstance().postFeed(new LinkText(share.getSummary()), null, 0L, 0L, 1, share)
                            .subscribe(new Action1<PostFeedRsp>() {
                                @Override
                                public void call(PostFeedRsp postFeedRsp) {
                                    ToastUtils.showToast("分享成功");
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showToast("分享失败");
                                }
                            });
                }
            }
        });
    }

    /**
     * Sets the share icon and then switches the right button on; passing false switches it off
     * without changing the icon.
     */
    private void updateRightShareButton(boolean visibility) {
        if (visibility) {
            setRightBtn(R.drawable.amusement_share);
            setRightBtn(true);
        } else {
            setRightBtn(false);
        }
    }

    private void noteFragmentStateNotSaved() {
        // Retries a failed load. If the web view has no URL yet, the stored failingUrl is loaded;
        // otherwise the current page reloads. Either way the error view is hidden.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("reload: " + mWebView.getUrl());
                if (mWebView.getUrl() == null) {
                    mWebView.loadUrl(failingUrl);
                } else {
                    mWebView.reload();
                }
                mErrorView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets initSwipeBack read the new URL. The download extras are not
        // read again, because loadConfig is not called here.
        setIntent(intent);
        initSwipeBack();
    }


    private void initSwipeBack() {
        String url = getIntent().getStringExtra(URL_KEY);
        // Nothing loads while the web view is null or the URL extra is empty.
        if (mWebView != null && CollectionUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
            Logger.debug("load url: " + url);
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * 支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayResult(PayResultEvent event) {
        // Runs on the main thread and passes each payment result, with the current web view, to
        // UrlUtils.
        UrlUtils.notifyPayResult(mWebView, event);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void onPageStarted() {
        updateLeftCloseButton();
    }

    private void updateLeftCloseButton() {
        // The close button is turned on only once the web view has history to go back through;
        // nothing in this class turns it off.
        if (mWebView != null && mWebView.canGoBack()) {
            setLeftCloseBtn(true);
        }
    }

    @Override
    public void onPageFinished() {
        updateLeftCloseButton();
        // On KitKat and later, the title bar shows the page's own title, with a null title shown
        // as an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String currentPageTitle = null;
            if (mWebView != null) {
                currentPageTitle = mWebView.getTitle();
            }
            currentPageTitle = currentPageTitle == null ? "" : currentPageTitle;
            setWebPageTitle(currentPageTitle);
        }
    }

    public void setWebPageTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.debug("onReceivedError[errorCode: " + errorCode +
                ", description: " + description + ", failingUrl: " + failingUrl + "]");
        // Each cleanup call has its own try, so a failure in stopLoading does not skip clearView,
        // and neither failure stops the error view from appearing.
        try {
            view.stopLoading();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        try {
            mWebView.clearView();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        this.failingUrl = failingUrl;
        mErrorView.setVisibility(View.VISIBLE);
        setTitleText("页面加载失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Honeycomb and later, the web view is resumed and paused together with the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The web view is detached from its container before destroy, and the field is then
            // nulled so null-checking code such as updateLeftCloseButton skips it.
            mContainer.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onLeftClick(View v) {
        // When the web view has history, the left button steps back inside the page and hides any
        // error view; otherwise the base class handles the click.
        if (mWebView != null && mWebView.canGoBack()) {
            if (mErrorView.getVisibility() == View.VISIBLE) {
                mErrorView.setVisibility(View.GONE);
            }
            mWebView.goBack();
        } else {
            super.onLeftClick(v);
        }
        // The share button is switched off after every left click, whichever branch ran; the next
        // page can turn it back on through onShareToggled.
        updateRightShareButton(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        updateRightShareButton(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the web view has history, just as onLeftClick does. With
        // no history, the default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (mErrorView.getVisibility() == View.VISIBLE) {
                mErrorView.setVisibility(View.GONE);
            }
            mWebView.goBack();
            updateRightShareButton(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.debug("onActivityResult called, requestCode = " + requestCode
                + ", resultCode = " + resultCode + ", intent = " + intent);
        // The web view receives the result before the base class does.
        mWebView.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
