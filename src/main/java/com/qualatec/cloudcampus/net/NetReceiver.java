/*
 * Listens for connectivity broadcasts and compares the current network type with the one cached in
 * DeviceInfo. Only when the type changes does it update the cache and post a NetStateEvent on the
 * default EventBus, so repeated broadcasts with the same type post nothing.
 */
package com.qualatec.cloudcampus.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.core.Logger;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.cache.NetworkUtil;
import com.qualatec.cloudcampus.DeviceInfo;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.model.NetStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播接收器
 */
public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        byte type = NetworkUtil.getNetworkInfo(MainApplication.getContext()).netType.byteValue();
        if (type != DeviceInfo.netType) {
            DeviceInfo.netType = type;
            Logger.info("net changed to " + DeviceInfo.netType);
            EventBus.getDefault().post(new NetStateEvent(NetworkUtil.getNetworkState(BaseApplication.getContext())));
        }
    }
}
