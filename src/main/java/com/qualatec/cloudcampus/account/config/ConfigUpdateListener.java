/*
 * Callback pair that ConfigUpdater calls once a batch of config refreshes ends.
 */
package com.qualatec.cloudcampus.account.config;

/**
 * 数据拉取完成后回调
 */

public interface ConfigUpdateListener {
    void onSuccess();

    void onFailure();
}
