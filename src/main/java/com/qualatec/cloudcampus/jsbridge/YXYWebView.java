/*
 * Extends a progress-bar web view into a bridge between web pages and the app. During construction
 * it applies the web view settings, installs a ChromeClient and registers named JS handlers. Each
 * handler reads the page's data string and usually replies through its JsCallback with a JSON
 * object holding a resultKey flag and a "data" value. Work that leaves the app (camera, gallery,
 * image selection) is parked in fields: cropCallback, fileCallback or fileCallbackArray. It
 * finishes only when the host Activity forwards its results to onActivityResult, which delivers
 * the value and clears the field. Payment results are pushed back to the page later through
 * setWXPayResult and setAliPayResult.
 */
package com.qualatec.cloudcampus.jsbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.FileBytes;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.SystemInfo;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.Constants;
import com.qualatec.cloudcampus.DeviceInfo;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.RefreshEvent;
import com.qualatec.cloudcampus.module.pay.PaymentManager;
import com.qualatec.cloudcampus.net.NetConfig2;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.utils.UriUtil;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import logging.core.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getProgressBar, registerHandler, setDefaultHandler, callHandler and send are inherited and are
 * not defined in this class.
 */
public class YXYWebView extends ProgressWebView {

    /**
     * Kept for the cache directory and toasts. It must be assigned before initSettings runs, which
     * reads it.
     */
    private Context context;
    /**
     * Created in both constructors from Constants.wxPayAppId. Used to send pay requests and to
     * check whether that payment path is available.
     */
    private IWXAPI wxApi;
    /**
     * One request object is reused; every wxpay call overwrites its fields before sending.
     */
    private com.tencent.mm.sdk.modelpay.PayReq payRequest;

    /**
     * onActivityResult switches on these two codes plus the literal 203 used by selectLocalImage.
     */
    protected static final int cameraRequestCode = 2;
    protected static final int galleryRequestCode = 3;
    /**
     * At most one chooser request is held at a time. A non-null value means a request is pending,
     * and new requests are ignored until deliverFileResult or handleGalleryResult hands over a
     * value and nulls the field.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Set by openCamera and read back by handleCameraResult once the camera activity returns.
     */
    private File cameraFile;
    private Uri cameraUri;

    /**
     * Both listeners are optional and null-checked before every use.
     */
    private TitleListener titleListener;
    private ProgressListener progressListener;

    public YXYWebView(Context context) {
        super(context);
        wxApi = WXAPIFactory.createWXAPI(getContext(), Constants.wxPayAppId);
        // Assigned before initSettings because initSettings calls context.getCacheDir() for the
        // app cache path.
        this.context = context;
        initSettings();
    }

    public YXYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wxApi = WXAPIFactory.createWXAPI(getContext(), Constants.wxPayAppId);
        // Same order as the other constructor: context first, then initSettings.
        this.context = context;
        initSettings();
    }

    @SuppressWarnings("deprecation")
    private void initSettings() {
        // The range covers API levels 11 through 16. The lower bound matches the @TargetApi on
        // removeSearchBoxBridge, since removeJavascriptInterface needs API 11.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeSearchBoxBridge();//vulnerability need to close
        }
        // Created once here; the wxpay handler only refills its fields.
        payRequest = new com.tencent.mm.sdk.modelpay.PayReq();

        setDefaultHandler(new DefaultJsHandler());
        setWebChromeClient(new ChromeClient());
        // Runs after the default handler and chrome client are set, so every named handler is in
        // place before any page is loaded.
        registerJsHandlers();

        getSettings().setUseWideViewPort(true); //适配webview宽度
        getSettings().setLoadWithOverviewMode(true); //忽略html定义的宽度属性
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适配html中设定的宽度属性
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//8M
        // The app cache lives in the app's private cache directory, which is why context must
        // already be set.
        String appCachePath = context.getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCachePath);
        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // The app's version name is appended to the web view's own user agent string, so pages can
        // read it from the user agent.
        String ua = getSettings().getUserAgentString();
        String versionName = SystemInfo.getVersionName(MainApplication.getContext());
        getSettings().setUserAgentString(ua + "" + versionName);
    }

    // we can close search box to eliminate vulnerability,just like: searchBoxJavaBridge_.processResponse
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeSearchBoxBridge() {
        removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * Protected so a subclass can override it. Each handler below logs the raw page data and, when
     * it replies at all, sends a JSON string through its callback.
     */
    protected void registerJsHandlers() {
        registerHandler("getUserInfo", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = getUserInfo, data from web = " + data);
                JSONObject result = new JSONObject();
                try {
                    UserInfo userInfo = AccountManager.getInstance().getCurrentUserInfo();
                    // With no signed-in user the reply carries a false flag in place of the info
                    // object.
                    if (userInfo != null) {
                        result.put(resultKey, true);
                        JSONObject info = new JSONObject();
                        info.put("userId", userInfo.getUserId());
                        info.put("avatarURL", userInfo.getAvatarURL());
                        info.put("schoolId", userInfo.getSchoolId());
                        // The role is sent as the enum's integer value from getValue(), not its
                        // name.
                        info.put("role", userInfo.getRole().getValue());
                        info.put("schoolName", userInfo.getSchoolName());
                        info.put("tag", userInfo.getTag());
                        info.put("nickName", userInfo.getNickName());
                        info.put("classNames", userInfo.getClassNames());
                        result.put("data", info);
                    } else {
                        result.put(resultKey, false);
                        result.put("data", "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallback(result.toString());
            }
        });

        registerHandler("getUserToken", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = getUserToken, data from web = " + data);
                JSONObject result = new JSONObject();
                // Always replies with a success flag. Every value is read at call time from
                // AccountManager, NetConfig2 and DeviceInfo.
                try {
                    result.put(resultKey, true);
                    JSONObject info = new JSONObject();
                    info.put("token", AccountManager.getInstance().getToken());
                    info.put("accountName", AccountManager.getInstance().getAccountName());
                    info.put("accountId", AccountManager.getInstance().getAccountId());
                    info.put("userId", AccountManager.getInstance().getUserId());
                    info.put("appId", NetConfig2.appId);
                    info.put("appKey", NetConfig2.appKey);
                    info.put("versionCode", DeviceInfo.versionCode);
                    info.put("buildNum", DeviceInfo.buildNum);
                    result.put("data", info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallback(result.toString());
            }
        });

        registerHandler("", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = getQUA, data from web = " + data);
                JSONObject result = new JSONObject();
                // Replies with DeviceInfo's user agent wrapped in a data object.
                try {
                    result.put(resultKey, true);
                    JSONObject info = new JSONObject();
                    info.put("", DeviceInfo.getInstance().getUserAgent());
                    result.put("data", info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallback(result.toString());
            }
        });

        registerHandler("setNavigationButtonsHidden", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = setNavigationButtonsHidden, data from web = " + data);
                JSONObject result = new JSONObject();
                // Only acknowledges: the page's data is logged, no view is changed, and the reply
                // is a success flag.
                try {
                    result.put(resultKey, true);
                    result.put("data", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallback(result.toString());
            }
        });

        registerHandler("selectLocalImage", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = selectLocalImage, data from web = " + data);
                // Only one selection runs at a time. A call made while cropCallback is pending is
                // dropped without any reply. The result arrives in onActivityResult under request
                // code 203, and getContext() must be an Activity or the cast throws
                // ClassCastException.
                if (cropCallback == null) {
                    cropCallback = callback;
                    Intent intent = new Intent(getContext(), PhotoSelectedGridActivity.class);
                    intent.putExtra("gallery_options", new PhotoSelectedGridActivity.GalleryOptions(null, 0, true));
                    intent.putExtra("crop_options", new CropActivity.CropOptions(true, false, true));
                    ((Activity) getContext()).startActivityForResult(intent, 203);
                }
            }
        });

        registerHandler("getJSBridgeVersion", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = getJSBridgeVersion, data from web = " + data);
                JSONObject result = new JSONObject();
                try {
                    result.put(resultKey, true);
                    JSONObject info = new JSONObject();
                    // The bridge version is a fixed string, not read from the build.
                    info.put("version", "5.1");
                    result.put("data", info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallback(result.toString());
            }
        });

        registerHandler("alipay", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // Empty data shows a toast and returns without invoking the callback.
                if (CollectionUtils.isEmpty(data)) {
                    ToastUtils.showMessage("data is null ");
                    return;
                }
                Logger.info("handler = alipay, data from web = " + data);
                // 支付宝支付
                PaymentManager.getInstance().payByAlipay((Activity) getContext(), data);
            }
        });

        registerHandler("wxpay", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (CollectionUtils.isEmpty(data)) {
                    ToastUtils.showMessage("data is null ");
                    return;
                }
                Logger.info("handler = wxpay, data from web = " + data);
                // 微信支付
                try {
                    // Malformed JSON throws here and is caught below with a toast.
                    JSONObject json = new JSONObject(data);
                    // Rejects the request when the page's appid or partnerid differs from the
                    // app's own constants.
                    if (!checkPayConfig(json)) {
                        Logger.debug("partner ID or appid error");
                        ToastUtils.showMessage("partner ID or appid error");
                        return;
                    }
                    // appId, partnerId and packageValue come from the app, not the page. Only
                    // prepayid, noncestr, timestamp and sign are taken from the JSON, and
                    // getString throws if any of them is absent.
                    payRequest.appId = Constants.wxPayAppId;
                    payRequest.partnerId = Constants.mchId;
                    payRequest.prepayId = json.getString("prepayid");
                    payRequest.packageValue = "Sign=WXPay";
                    payRequest.nonceStr = json.getString("noncestr");
                    payRequest.timeStamp = json.getString("timestamp");
                    payRequest.sign = json.getString("sign");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMessage("");
                }
                wxApi.sendReq(payRequest);
            }
        });

        registerHandler("supportPay", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = supportPay, data from web = " + data);
                // Unlike the other handlers, this reply is a bare JSON array without the resultKey
                // wrapper; see getSupportedPayTypes.
                callback.onCallback(getSupportedPayTypes());
            }
        });

        registerHandler("serviceBuySuccess", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.info("handler = serviceBuySuccess, data from web = " + data);
                // Only non-empty data posts a RefreshEvent on the default EventBus; the success
                // reply is sent either way.
                if (CollectionUtils.isNotEmpty(data)) {
                    EventBus.getDefault().post(new RefreshEvent());
                }
                JSONObject result = new JSONObject();
                try {
                    result.put(resultKey, true);
                    result.put("data", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallback(result.toString());
            }
        });

        registerHandler("showShare", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (CollectionUtils.isEmpty(data)) {
                    ToastUtils.showMessage("data is null ");
                    return;
                }
                Logger.info("handler = SupportShare, data from web = " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    // showShare is assigned before the other keys are read. A missing later key
                    // therefore leaves it updated while webViewShare and the listener keep their
                    // previous state.
                    showShare = json.getBoolean("show");
                    Share share = new Share();
                    // All six keys are required. getString throws JSONException on any absent key,
                    // which lands in the catch below.
                    String typeMask = json.getString("typeMask");
                    String shareTitle = json.getString("title");
                    String shareSummary = json.getString("message");
                    String jumpUrl = json.getString("jumpUrl");
                    String imageUrl = json.getString("coverUrl");
                    String shareUrl = json.getString("shareUrl");
                    share.setTitle(shareTitle);
                    share.setSummary(shareSummary);
                    share.setJumpUrl(jumpUrl);
                    share.setCoverURL(imageUrl);
                    share.setShareURL(shareUrl);
                    // A fresh ShareData replaces the previous one each time; the host reads it
                    // through getWebViewShare.
                    webViewShare = new ShareData();
                    webViewShare.share = share;
                    webViewShare.typeMask = typeMask;

                    // The listener is told only after every key has been parsed.
                    if (titleListener != null) {
                        titleListener.onShareToggled(showShare);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMessage("");
                }
            }
        });

        registerHandler("reloadNative", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                // Empty data does nothing. Otherwise the registered ReloadListener is notified; no
                // reply goes to the page.
                if (CollectionUtils.isNotEmpty(data)) {
                    Logger.debug("reloadNative, data: " + data);
                    if (reloadListener != null) {
                        reloadListener.onReloadNative();
                    }
                }

            }
        });

        registerHandler("needRelogin", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                Logger.debug("needRelogin, data: " + data);
                // Requests the app config through RequestManager and sends no reply to the page.
                // The page's data is only logged.
                RequestManager.getInstance().getAppConfig("")
                    .subscribe(response -> {
                    }, error -> {

                    });

            }
        });

        // Called once all handlers above are registered.
        send("");
    }

    /**
     * Null until setOnReloadNativeListener is called; while null, reloadNative has no effect.
     */
    private ReloadListener reloadListener;

    public void setOnReloadNativeListener(ReloadListener listener) {
        reloadListener = listener;
    }

    /**
     * "wxpay" is listed first and only when available, and "alipay" is always added. With the app
     * installed the result is ["wxpay","alipay"]; otherwise it is ["alipay"].
     */
    private String getSupportedPayTypes() {
        JSONArray result = new JSONArray();

        if (isWxPayAvailable()) {
            result.put("wxpay");
        }
        result.put("alipay");

        return result.toString();
    }

    private boolean isWxPayAvailable() {
        // Both checks must pass: the app has to be installed and has to support the API level
        // wxApi needs.
        boolean isAvailable = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
        if (!isAvailable) {
            Logger.warn("");
        }
        return isAvailable;
    }

    // hides the progress bar once loading completes, otherwise shows and updates it
    private void updateProgress(int progress) {
        // Any value of 100 or more counts as finished, hides the bar and notifies
        // progressListener.
        if (progress >= 100) {
            getProgressBar().setVisibility(View.GONE);
            if (progressListener != null) {
                progressListener.onProgressFinished();
            }
        } else {
            // Re-shows the bar when a new load starts after an earlier one hid it.
            if (getProgressBar().getVisibility() == View.GONE) {
                getProgressBar().setVisibility(View.VISIBLE);
            }
            getProgressBar().setProgress(progress);
        }
    }

    /**
     * Feeds progress into updateProgress, titles into titleListener, and both file chooser paths
     * into showImageChooser. Alerts and prompts fall through to the default behaviour.
     */
    public class ChromeClient extends WebChromeClient {

        //处理javascript中的alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            Logger.debug("progress:" + progress);
            updateProgress(progress);
        }

        //处理javascript中的prompt
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.debug("setTitle:" + title);
            if (titleListener != null) {
                titleListener.onTitleChanged(title);
            }
        }

        /**
         * These overloads chain down to openFileChooser, passing null for acceptType and capture,
         * which are not used there.
         */
        public void openFileChooserDefault(ValueCallback<Uri> valueCallback) {
            openFileChooserWithAccept(valueCallback, null);
        }

        public void openFileChooserWithAccept(ValueCallback<Uri> valueCallback, String acceptType) {
            openFileChooser(valueCallback, acceptType, null);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Single-URI chooser path. A request arriving while one is pending is not stored and
            // never receives a value.
            if (fileCallback == null) {
                fileCallback = valueCallback;
                showImageChooser();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            // Multi-URI chooser path; fileChooserParams is not consulted. Returning true tells the
            // web view the callback will be invoked, which deliverFileResult or
            // handleGalleryResult later does.
            if (fileCallbackArray == null) {
                fileCallbackArray = valueCallback;
                showImageChooser();
            }
            return true;
        }
    }

    public boolean isSdcardMounted() {
        // Only the MEDIA_MOUNTED state counts; any other storage state shows the toast and returns
        // false.
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isMounted) {
            Toast.makeText(context, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return isMounted;
    }

    protected final void showImageChooser() {
        // Without mounted storage the dialog is not shown.
        if (!isSdcardMounted()) {
            return;
        }

        final String[] options = {"", "", ""};

        DialogUtils.showListDialog((Activity) getContext(), null, options, new DialogUtils.DialogItemListener() {
            @Override
            public void onChoice(int which) {
                // Index 0 opens the camera and 1 the gallery. Any other choice delivers null so
                // the pending chooser callback is answered and cleared.
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();
                        break;
                    default:
                        deliverFileResult(null); //取消掉选择
                        break;
                }
            }
        });
    }

    private void openCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Any existing file at this path is deleted first. handleCameraResult treats the file's
        // existence as proof that the camera wrote a new image.
        cameraFile = FileUtils.createCaptureImageFile();
        if (!cameraFile.exists()) {
            cameraFile.getParentFile().mkdirs();
        }
        else if (cameraFile.exists()) {
            //如果文件已经存在,首先删除掉
            cameraFile.delete();
        }
        // The same Uri is later handed to the chooser callback on success.
        cameraUri = Uri.fromFile(cameraFile);
        i.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        ((Activity) getContext()).startActivityForResult(i, cameraRequestCode);
    }

    private void openGallery() {
        try {
            // Asks for any openable image and wraps the intent in a chooser, so the user picks the
            // source app.
            Intent fileint = new Intent(Intent.ACTION_GET_CONTENT);
            fileint.setType("image/*");
            fileint.addCategory(Intent.CATEGORY_OPENABLE);
            Intent destIntent = Intent.createChooser(fileint, "请选择图片来源");
            ((Activity) getContext()).startActivityForResult(destIntent, galleryRequestCode);
        }
        catch(Exception e) {
            ToastUtils.show("无法找到图库");
            if (DebugHelper.isAppDebuggable()) {
                throw e;
            }
            else {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    private Uri getPickedUri(Intent data) {
        // Callers must pass an Intent whose getData() is non-null; onActivityResult checks this
        // before calling.
        return UriUtil.resolveUri(getContext(), data.getData());
    }

    private void handleCameraResult() {
        // Because openCamera removed any old file, an existing file here means the capture
        // succeeded.
        if (cameraFile != null && cameraFile.exists()) {
            deliverFileResult(cameraUri);
        }
        else {
            deliverFileResult(null);
        }
    }

    private void handleGalleryResult(Intent intent) {
        // The single-URI path gets a Uri resolved through UriUtil. A resolution failure rethrows
        // in debuggable builds and otherwise delivers null.
        if (fileCallback != null) {
            Uri result = null;
            try {
                result = getPickedUri(intent);
            }
            catch(Exception e) {
                if (DebugHelper.isAppDebuggable()) {
                    throw e;
                }
                else {
                    ToastUtils.show("");
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            fileCallback.onReceiveValue(result);
            // Cleared after delivery so the next chooser request is accepted.
            fileCallback = null;
        }
        else if (fileCallbackArray != null) {
            Uri[] results = null;
            try {
                // The multi-URI path uses the raw data string parsed as a Uri, not the
                // UriUtil-resolved one. A parse failure leaves results null.
                results = new Uri[]{Uri.parse(intent.getDataString())};
            }
            catch(Exception e) {
                //temp do nothing
            }

            fileCallbackArray.onReceiveValue(results);
            fileCallbackArray = null;
        }
    }

    /**
     * The single-URI callback wins when both are set. A null result becomes a null array rather
     * than an array holding null, and the delivered callback is cleared either way.
     */
    private void deliverFileResult(Uri result) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
        else if (fileCallbackArray != null) {
            Uri[] results = null;
            if (result != null) {
                results = new Uri[]{result};
            }
            fileCallbackArray.onReceiveValue(results);
            fileCallbackArray = null;
        }

    }

    /**
     * onTitleChanged is driven by ChromeClient.onReceivedTitle; onShareToggled by the showShare
     * handler.
     */
    public interface TitleListener {
        void onTitleChanged(String title);

        void onShareToggled(boolean enable);
    }

    /**
     * Holds the most recent share set by the page. Its package-private fields are filled only by
     * the showShare handler.
     */
    public class ShareData {
        Share share;
        String typeMask;
    }

    public void setOnTitleChangeListener(TitleListener listener) {
        this.titleListener = listener;
    }

    public interface ProgressListener {
        public void onProgressFinished();
    }

    public interface ReloadListener {
        public void onReloadNative();
    }

    public void setOnprogressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Returns null until a showShare call has parsed successfully at least once.
     */
    public ShareData getWebViewShare() {
        return webViewShare;
    }

    private ShareData webViewShare;
    private boolean showShare;

    /**
     * The host Activity must forward its results here, because every request above is started with
     * startActivityForResult on that Activity. Request codes other than 2, 3 and 203 are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case cameraRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    handleCameraResult();
                }
                else {
                    deliverFileResult(null); // 替代操作的响应改为返回null，而不能返回没有被回调下的FileChooser对象
                }
                break;
            case galleryRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result carrying no image URI shows a toast and answers the
                    // chooser with null.
                    if (data == null || data.getData() == null) {
                        ToastUtils.show("没有读取到图片");
                        deliverFileResult(null);
                        return;
                    }
                    handleGalleryResult(data);
                }
                else {
                    deliverFileResult(null); //替代操作的响应改为返回null，而不能返回没有被回调下的FileChooser对象
                }
                break;
            // Image selection from selectLocalImage. The picked file is read whole and
            // Base64-encoded behind a JPEG data-URI prefix. For example, a 30,000-byte file
            // becomes 40,000 Base64 characters, plus the line breaks that Base64.DEFAULT inserts.
            case 203:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("selected_pic");
                    String imageString = "data:image/jpeg;base64,"
                        + Base64.encodeToString(FileBytes.readFileBytes(new File(path)), Base64.DEFAULT);
                    Logger.debug("onActivityResult: request for crop ok");
                    if (cropCallback != null) {
                        cropCallback.onCallback(buildCropResult(true, imageString));
                        cropCallback = null;
                    }
                    else {
                        ToastUtils.show("手机运行内存不足，请清理后重试");
                    }
                    // The selected file is deleted after encoding, whether or not a callback was
                    // waiting for it.
                    FileUtils.deleteRecursively(path); //选择的图片使用完毕后删除
                }
                else {
                    // On cancel the reply has a false flag. Because JSONObject.put with a null
                    // value removes the key, its data object comes out empty.
                    Logger.debug("onActivityResult: request for crop is not ok");
                    if (cropCallback != null) {
                        cropCallback.onCallback(buildCropResult(false, null));
                        cropCallback = null;
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Wraps the image data URI under "filePath" inside "data", with the success flag under
     * resultKey.
     */
    private String buildCropResult(boolean success, String imageString) {
        JSONObject result = new JSONObject();
        try {
            result.put(resultKey, success);
            JSONObject info = new JSONObject();
            info.put("filePath", imageString);
            result.put("data", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Non-null only while a selectLocalImage request awaits its result; cleared after the reply is
     * sent.
     */
    private JsCallback cropCallback;
    /**
     * Key under which every handler reply and crop result carries its success flag.
     */
    public static final String resultKey = "";

    /**
     * Returns false when the page's appid differs from Constants.wxPayAppId or its partnerid
     * differs from Constants.mchId.
     */
    private boolean checkPayConfig(JSONObject payData) {
        String partnerId;
        try {
            partnerId = (String) payData.get("partnerid");
            String appId = (String) payData.get("appid");
            if (!Constants.wxPayAppId.equals(appId)) return false;
            if (!Constants.mchId.equals(partnerId)) return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setIsNews(boolean isNews){
        this.isNews = isNews;
    }

    /**
     * Hands the payment result string to the page's wxPayResult handler; whatever the page replies
     * is ignored.
     */
    public void setWXPayResult(String result) {
        callHandler("wxPayResult", result, new JsCallback() {

            @Override
            public void onCallback(String jsonData) {

            }
        });
    }

    /**
     * Hands the payment result string to the page's aliPayResult handler; the page's reply is
     * ignored.
     */
    public void setAliPayResult(String result) {
        callHandler("aliPayResult", result, new JsCallback() {

            @Override
            public void onCallback(String jsonData) {

            }
        });
    }

}
