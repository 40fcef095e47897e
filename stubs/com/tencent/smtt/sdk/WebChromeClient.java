// Stand-in for the Tencent X5 browser kit (com.tencent.smtt.sdk.WebChromeClient): a system
// android.webkit.WebChromeClient whose calls for an X5 WebView are handed on to the X5-typed methods below,
// which subclasses override.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /** File chooser of older WebViews; with no chooser shown, the page gets no file. */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        callback.onReceiveValue(null);
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return false;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (view instanceof WebView) {
            onProgressChanged((WebView) view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        if (view instanceof WebView) {
            onReceivedTitle((WebView) view, title);
        }
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, final android.webkit.JsResult result) {
        return view instanceof WebView && onJsAlert((WebView) view, url, message, new JsResult() {
            public void cancel() {
                result.cancel();
            }

            public void confirm() {
                result.confirm();
            }
        });
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                              final android.webkit.JsPromptResult result) {
        return view instanceof WebView && onJsPrompt((WebView) view, url, message, defaultValue, new JsPromptResult() {
            public void cancel() {
                result.cancel();
            }

            public void confirm() {
                result.confirm();
            }

            public void confirm(String value) {
                result.confirm(value);
            }
        });
    }

    @Override
    public void openFileChooser(android.webkit.ValueCallback<Uri> callback, String acceptType, String capture) {
        openFileChooser(callback::onReceiveValue, acceptType, capture);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback,
                                     FileChooserParams params) {
        return view instanceof WebView && onShowFileChooser((WebView) view, callback::onReceiveValue, params);
    }
}
