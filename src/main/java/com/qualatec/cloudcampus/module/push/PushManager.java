/*
 * Reads the push SDK's registration id for this device and sends it to the server through
 * reportPushInfo. Both outcomes are only logged, so a failed report is not retried here.
 */
package com.qualatec.cloudcampus.module.push;

import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ReportPushInfoRsp;
import com.umeng.message.PushAgent;

import logging.core.Logger;

/**
 * Registers this device with the push service for the account now logged in (called on login and
 * logout): the push SDK gives the device its client id, which is reported to the server, so that
 * pushes for the account reach this device.
 */
public class PushManager {
    /**
     * Created eagerly when the class loads; the class holds no other state, so every caller shares
     * this one instance.
     */
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void register() {
        // Read at call time, so the id reported is whatever the SDK holds when register runs.
        String clientId = PushAgent.getInstance(MainApplication.getContext()).getRegistrationId();
        RequestManager.getInstance().reportPushInfo(new RequestManager.ResponseCallback<ReportPushInfoRsp>() {
            @Override
            public void onResponse(ReportPushInfoRsp response) {
                Logger.info("push client id reported");
            }

            @Override
            public void onErrorResponse(String responseMsg, int responseCode) {
                Logger.info("push client id not reported: " + responseMsg);
            }
        }, clientId);
    }
}
