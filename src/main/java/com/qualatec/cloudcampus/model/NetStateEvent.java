/*
 * Event holding only the new network connected state.
 */
package com.qualatec.cloudcampus.model;

/**
 * 网络状态更变事件
 */

public class NetStateEvent {

    public boolean connected;

    public NetStateEvent(boolean isConnected) {
        connected = isConnected;
    }
}
