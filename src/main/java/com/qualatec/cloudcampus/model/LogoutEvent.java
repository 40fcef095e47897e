/*
 * Logout event. The no-argument constructor leaves isForced false.
 */
package com.qualatec.cloudcampus.model;

/**
 * 注销事件
 */

public class LogoutEvent {
    //是否被迫下线
    public boolean isForced;

    public LogoutEvent() {
    }

    public LogoutEvent(boolean forced) {
        this.isForced = forced;
    }
}
