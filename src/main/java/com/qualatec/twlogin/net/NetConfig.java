/*
 * Holds process-wide mutable network settings as static fields: the login and report endpoints,
 * client identity values such as appId and uuid, and the server time offset. Other classes read
 * and write these directly, with no instances and no synchronization.
 */
package com.qualatec.twlogin.net;

import java.util.UUID;

public class NetConfig {
    public static final String TAG = "twlogin";

    /**
     * 7 * 24 * 60 * 60 = 604800, which is seven days counted in seconds, the same unit
     * currentTimeMillisWithOffset returns.
     */
    public static final long EXPIRE_TOKEN_TIME = 7 * 24 * 60 * 60;

    static public String API_URL_PUBLIC = "https://login.service.example";
    static public String API_URL_TEST = "https://dev.login.service.example";
    /**
     * This is read only when NetManager.makeNewLoginServer builds its services, so changing it
     * later has no effect until that method runs again.
     */
    static public String API_URL = API_URL_PUBLIC;

    static public String REPORT_URL_PUBLIC = "http://report.service.example";
    /**
     * In the test setup, reports go to the same host as the test login API.
     */
    static public String REPORT_URL_TEST = API_URL_TEST;
    static public String REPORT_URL = REPORT_URL_PUBLIC;

    /**
     * Compares by string content, so this is true only when API_URL holds exactly the test URL
     * text.
     */
    public static boolean isTestEnv(){
        return API_URL.equals(API_URL_TEST);
    }

    public static String version = "1.0";
    public static String appId = "";
    public static String appKey = "";
    public static long accountId = 0;
    public static int deviceType = 1;
    public static String brand = "";
    public static String model = "";
    public static String systemVersion = "";
    public static String uuid = "";
    public static long serverTimestamp = 0;
    public static long timeOffset = 0;

    /**
     * Despite the name, this returns whole seconds: local epoch seconds minus timeOffset. For
     * example, 1000 local seconds with an offset of 5 gives 995.
     */
    public static long currentTimeMillisWithOffset() {
        return System.currentTimeMillis() / 1000 - timeOffset;
    }

    /**
     * Each call returns a new random UUID string of 36 characters.
     */
    public static String getNonceString() {
        return UUID.randomUUID().toString();
    }
}
