/*
 * Runs each Alipay order through the client's payV2 call on a new thread, then posts the result
 * code and memo on the default EventBus. One instance, created eagerly, serves all callers.
 */
package com.qualatec.cloudcampus.module.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.qualatec.cloudcampus.model.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import logging.core.Logger;

/**
 * Starts payments the web pages ask for: an Alipay order goes to the Alipay client's pay call off
 * the main thread, and the client's result status and memo come back through PayResultEvent.
 */
public class PaymentManager {
    private static final PaymentManager instance = new PaymentManager();

    public static PaymentManager getInstance() {
        return instance;
    }

    public void payByAlipay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the client returns, which is why this runs on its own thread
                // rather than the caller's.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Logger.info("alipay result " + result);
                // The event is posted from this worker thread.
                EventBus.getDefault().post(new PayResultEvent(Integer.parseInt(result.get("resultStatus")), result.get("memo")));
            }
        }).start();
    }
}
