// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the app reports page views and events
// to Umeng's servers; with no analytics service the events are kept here, in the order reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    /** The events reported: "id", "id {params}" or "id {params} value". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        events.add(eventId + " " + params + " " + value);
    }
}
