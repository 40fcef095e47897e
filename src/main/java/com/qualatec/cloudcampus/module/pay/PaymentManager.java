package com.qualatec.cloudcampus.module.pay;

import android.app.Activity;

import com.qualatec.cloudcampus.model.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

import logging.core.Logger;

/**
 * Starts payments the web pages ask for. This build carries no Alipay client, so an Alipay
 * order is answered as not paid (Alipay's code 4000, payment failed) through PayResultEvent.
 */
public class PaymentManager {
    public static final int ALIPAY_FAILED = 4000;
    private static final PaymentManager instance = new PaymentManager();

    public static PaymentManager getInstance() {
        return instance;
    }

    public void payByAlipay(Activity activity, String orderInfo) {
        Logger.info("alipay order not paid: no Alipay client");
        EventBus.getDefault().post(new PayResultEvent(ALIPAY_FAILED, "支付宝不可用"));
    }
}
