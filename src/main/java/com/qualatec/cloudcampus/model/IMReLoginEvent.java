/*
 * Event holding only whether the IM re-login succeeded.
 */
package com.qualatec.cloudcampus.model;

/**
 * IM重登结果
 */
public class IMReLoginEvent {
    public boolean success;

    public IMReLoginEvent(boolean result) {
        success = result;
    }
}
