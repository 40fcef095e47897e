// Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig): registers the share platforms' app keys,
// which only the (absent) platform SDKs would use.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
