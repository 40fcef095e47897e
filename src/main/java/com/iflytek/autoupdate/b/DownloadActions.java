/*
 * Broadcast action strings. DownloadManager sends the running, finished and error ones, with the
 * task url in the url extra and, on error, an error_code extra.
 */
package com.iflytek.autoupdate.b;

/**
 * Broadcast actions of downloads and installs.
 */
public class DownloadActions {
    public static final String ACTION_RUNNING = "com.iflytek.download.running";
    public static final String ACTION_FINISHED = "com.iflytek.download.finished";
    public static final String ACTION_ERROR = "com.iflytek.download.error";
    public static final String ACTION_INSTALL_STATUS = "com.iflytek.install.status";
    public static final String ACTION_INSTALL_RESULT = "com.iflytek.install.result";
}
