/*
 * Sends a named event to the server only for logged-in users and at most once per quiet period
 * chosen by the server. A preference entry keyed by the event name acts as the throttle: its
 * presence blocks reporting, and it is written with an expiry only after the server answers.
 */
package com.qualatec.cloudcampus.manger;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ReportEventRsp;
import logging.core.Logger;

import java.util.Map;

import rx.functions.Action1;

public class EventReporter {

    public static void reportEvent(final String eventName, final Map<String, String> properties) {
        // events will only be reported in the following conditions:
        // 1. user logged in
        // 2. survive the account frequency control check

        if (!AccountManager.getInstance().isLoggedIn())
            return;

        // Any non-empty stored value means the quiet period is still running; the value stored is
        // just the event name.
        String lastReportedTime = PreferenceUtils.getString(MainApplication.getContext(), eventName);

        if (CollectionUtils.isNotEmpty(lastReportedTime))
            return;

        RequestManager.getInstance()
                .reportEvent(eventName, properties)
                .subscribe(new Action1<ReportEventRsp>() {
                    @Override
                    public void call(ReportEventRsp reportEventRsp) {
                        // Converted to whole seconds for the expiry, e.g. 90500 ms becomes 90 s.
                        // On failure nothing is stored, so the next call tries again.
                        long ignoreTime = reportEventRsp.getIgnoreTime(); // in milliseconds
                        PreferenceUtils.putWithExpiry(MainApplication.getContext(),
                                eventName, eventName, (int)(ignoreTime / 1000));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("ReportEventRequest err");
                    }
                });
    }
}
