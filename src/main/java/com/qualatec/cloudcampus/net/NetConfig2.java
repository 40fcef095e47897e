/*
 * Holds the app's network endpoint settings as static state: the current environment URL, request
 * timeout and retry values, and app credentials read from resources. getNetEnvironment loads the
 * URL lazily, from saved preferences in debuggable builds, and then may switch the login library
 * into test mode; setNetEnvironment saves a new choice. changeNetIp rotates the current URL
 * through a resource array, and changeToHttp is called after request timeouts, so both change what
 * later requests use. All state is static and shared by every caller.
 */
package com.qualatec.cloudcampus.net;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.twlogin.TWLoginManager;

import logging.core.Logger;

/**
 * 网络地址配置
 */
public class NetConfig2 {
    public static final String NET_ENV_KEY = "netEnvironment";

    public static final String defaultEnv = "";
    public static final String defaultHost = "";
    public static final String defaultUrl = "";
    private static final String defaultPath = "";
    private static final String testUrl = "http://203.0.113.10:10000";

    /**
     * 网络请求默认超时时间为10s
     */
    public static final int defaultTimeout = 10000;
    /**
     * With one retry and a multiplier of 1, Volley's DefaultRetryPolicy adds the current timeout
     * to itself on retry, so a 10000 ms first attempt is followed by a 20000 ms retry.
     */
    public static final int maxRetries = 1;
    public static final float backoffMultiplier = 1f;

    // appId、appKey
    public static final String appId = MainApplication.getContext().getResources().getString(R.string.app_id);
    /**
     * Both credentials are read during class initialization, so the application context must
     * already exist when this class is first used.
     */
    public static final String appKey = MainApplication.getContext().getResources().getString(R.string.app_key);

    /**
     * Loaded from resources on the first changeNetIp call and kept for the process; netIpIndex
     * points at the entry currently in use.
     */
    private static String[] netIpConfigs = null;
    private static int netIpIndex = 0;

    private static String currentNetEnv = defaultEnv;

    /**
     * Once set it is never cleared, so the login library is switched to test mode at most once per
     * process.
     */
    private static boolean testUrlApplied = false;

    /**
     * 获取网络请求的URL
     *
     * @return 网络请求的URL
     */
    public static String getNetEnvironment() {
        // An empty current value means nothing has been chosen yet in this process, so the value
        // is loaded before it is returned.
        if (CollectionUtils.isEmpty((CharSequence) currentNetEnv)) {
            loadNetEnvironment();
        }

        applyTestUrl();

        return currentNetEnv;
    }

    /**
     * load当前选择的url
     */
    private static void loadNetEnvironment() {
        String env = defaultEnv;

        // Non-debuggable builds ignore any saved choice and use defaultEnv.
        if (DebugHelper.isAppDebuggable()) {
            env = (String) PreferenceUtils.get(MainApplication.getApplication(), NET_ENV_KEY, defaultEnv);
        }

        Logger.debug("NetConfig type: " + env);
        currentNetEnv = env;
    }

    /**
     * 设置网络请求的URL
     *
     * @param netEnv 网络请求的URL
     */
    public static void setNetEnvironment(String netEnv) {
        // Empty values and non-debuggable builds are ignored, and both the stored preference and
        // the current value stay unchanged.
        if (DebugHelper.isAppDebuggable() && CollectionUtils.isNotEmpty(netEnv)) {
            PreferenceUtils.put(MainApplication.getApplication(), NET_ENV_KEY,
                    netEnv);
            currentNetEnv = netEnv;
            applyTestUrl();
        }
    }

    private static void applyTestUrl() {
        if (!defaultEnv.equalsIgnoreCase(currentNetEnv)
                && !testUrl.equalsIgnoreCase(currentNetEnv)) {
            // 只有在设置的环境既非默认环境也非测试环境时，才切换测试模式
            if (!testUrlApplied) {
                testUrlApplied = true;
                TWLoginManager.setTestUrl(true);
            }
        }
    }

    public static void changeNetIp() {
        if (netIpConfigs == null) {
            netIpConfigs = BaseApplication.getContext().getResources()
                    .getStringArray(R.array.net_ip_config);
            netIpIndex = 0;
        }

        // The index is incremented before it is read, so the first call moves to entry 1, not 0;
        // with three entries, successive calls pick 1, 2, 0, 1. The array must be non-empty or the
        // modulo throws.
        netIpIndex = (netIpIndex + 1) % netIpConfigs.length;
        currentNetEnv = netIpConfigs[netIpIndex];
        Logger.debug("changeNetIp:" + currentNetEnv);
    }

    public static void changeToHttp() {
        Logger.debug("changeToHttp");
        if (CollectionUtils.isNotEmpty(currentNetEnv)) {
            // Only a value that already equals defaultUrl ignoring case is replaced, so the effect
            // is to adopt defaultUrl's exact spelling; other values stay as they are.
            if (currentNetEnv.equalsIgnoreCase(defaultUrl)) {
                currentNetEnv = defaultUrl;
            }
        }
    }
}
