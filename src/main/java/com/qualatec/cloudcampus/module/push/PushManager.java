package com.qualatec.cloudcampus.module.push;

import logging.core.Logger;

/**
 * Registers this device with the push service for the account now logged in (called on login and
 * logout). The build has no push service (the Umeng push stand-in only counts launches), so
 * there is nothing to register with; red dots still arrive through SyncCount.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void register() {
        Logger.info("push register: no push service");
    }
}
