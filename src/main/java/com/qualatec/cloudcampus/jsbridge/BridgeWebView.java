/*
 * Passes messages between page script and native code over one web view. Native calls that expect
 * an answer are kept under generated ids in pendingCallbacks until the page's respond removes
 * them. Page calls are dispatched on the UI thread to the handler registered for their name. All
 * script sent to the page goes through runScript, and page load events go to a single
 * WebViewCallback.
 */
package com.qualatec.cloudcampus.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Web view with a two-way bridge between the page and named native handlers.
 * <p>
 * Page to app: {@code YXYBridge.callNative(handlerName, data, callbackId)}; the handler's answer
 * comes back as {@code YXYBridge_callback(callbackId, answer)}. App to page: callHandler runs
 * {@code YXYBridge_handle(handlerName, data, callbackId)} and the page answers with
 * {@code YXYBridge.respond(callbackId, answer)}. Unknown handler names go to the default handler.
 */
public class BridgeWebView extends WebView {

    /**
     * Page load events of this view.
     */
    public interface WebViewCallback {
        void onPageStarted();

        void onPageFinished();

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /**
     * Registering a name again replaces the earlier handler for that name.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();
    /**
     * An entry is removed when its answer arrives, so each callback runs at most once.
     */
    private final Map<String, JsCallback> pendingCallbacks = new HashMap<>();
    private JsHandler defaultHandler = new DefaultJsHandler();
    /** Set for news pages. */
    protected boolean isNews;
    private WebViewCallback webViewCallback;
    /**
     * Only grows: the ids are "native_1", "native_2" and so on for the life of the view.
     */
    private int nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the page to reach this object at all.
        addJavascriptInterface(new PageBridge(), "YXYBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webViewCallback != null) webViewCallback.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewCallback != null) webViewCallback.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (webViewCallback != null) webViewCallback.onReceivedError(BridgeWebView.this, errorCode, description, failingUrl);
            }
        });
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.webViewCallback = callback;
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(JsHandler handler) {
        this.defaultHandler = handler;
    }

    public void callHandler(String handlerName, String data, JsCallback callback) {
        String callbackId = "";
        if (callback != null) {
            // The first callback gets the id "native_1". With no callback the id stays empty and
            // nothing is stored.
            callbackId = "native_" + (++nextCallbackId);
            pendingCallbacks.put(callbackId, callback);
        }
        // JSONObject.quote turns each value into a quoted, escaped JS string literal, so quotes or
        // newlines inside the data stay part of the string.
        runScript("YXYBridge_handle(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + ","
                + JSONObject.quote(callbackId) + ")");
    }

    /**
     * Sends data to the page's default handler, expecting no answer.
     */
    public void send(String data) {
        callHandler("", data, null);
    }

    private void runScript(final String script) {
        // Posting moves evaluation onto the UI thread, so this can be called from any thread;
        // scripts run in the order they were posted.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Methods the page calls on window.YXYBridge (on a binder thread; handlers run on the UI
     * thread).
     */
    public class PageBridge {
        @JavascriptInterface
        public void callNative(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A name that was never registered goes to defaultHandler, e.g. it gets the {}
                    // reply of DefaultJsHandler unless setDefaultHandler replaced it.
                    JsHandler handler = handlers.get(handlerName);
                    (handler != null ? handler : defaultHandler).handle(data, new JsCallback() {
                        @Override
                        public void onCallback(String jsonData) {
                            // A null or empty id means the page asked for no answer, so the
                            // handler's reply is dropped.
                            if (callbackId != null && !callbackId.isEmpty()) {
                                runScript("YXYBridge_callback(" + JSONObject.quote(callbackId) + ","
                                        + JSONObject.quote(jsonData) + ")");
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // An unknown or already used id finds nothing and is ignored, e.g. a second
                    // respond for "native_1".
                    JsCallback callback = pendingCallbacks.remove(callbackId);
                    if (callback != null) callback.onCallback(data);
                }
            });
        }
    }
}
