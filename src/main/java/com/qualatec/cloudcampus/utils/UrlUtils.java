/*
 * Normalises addresses typed into or passed to the web views, and sends payment results back to a
 * page as JSON.
 */
package com.qualatec.cloudcampus.utils;

import com.qualatec.cloudcampus.jsbridge.YXYWebView;
import com.qualatec.cloudcampus.model.PayResultEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the pages shown in the app's web views.
 */
public class UrlUtils {

    /**
     * Trims the address and gives one without a scheme "http://".
     */
    public static String processUrl(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        return url.isEmpty() || url.contains("://") ? url : "http://" + url;
    }

    /**
     * Hands the outcome of a payment to the page through its "wxPayResult" handler as
     * {"code":..,"message":..}.
     */
    public static void notifyPayResult(YXYWebView webView, PayResultEvent event) {
        if (webView == null || event == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            // If a put fails, the exception is only printed and whatever was already put is still
            // sent.
            result.put("code", event.code);
            result.put("message", event.message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result always reaches the web view as a JSON string when both arguments are
        // non-null.
        webView.setWXPayResult(result.toString());
    }
}
