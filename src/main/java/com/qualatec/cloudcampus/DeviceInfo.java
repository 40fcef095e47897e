/*
 * Holds, in static fields, what the app reports about the device, its build, its channel and its
 * network, and getUserAgent joins several of them into one line. The static block reads
 * MainApplication's context. So the class must not be touched before the Application's onCreate
 * has set that context, because the context would still be null.
 */
package com.qualatec.cloudcampus;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.qualatec.appframework.cache.NetworkUtil;
import com.qualatec.appframework.cache.SystemInfo;
import com.qualatec.cloudcampus.manger.AppHelper;

/**
 * What every request header tells the server about this device, app build and network. Filled
 * when the class is first used; NetReceiver keeps netType current and updateImei fills the IMEI
 * once the phone permission is granted.
 */
public class DeviceInfo {
    public static byte netType;
    public static byte ipType;
    public static String requestIp = "";

    public static String versionName;
    public static int versionCode;
    public static int buildNum;
    public static String channel = "";

    public static String imei = "";
    public static String mac = "";
    public static String sdkName = "Android";
    public static String sdkVersion = Build.VERSION.RELEASE;
    public static String brand = Build.BRAND;
    public static String model = Build.MODEL;
    /** 1 = Android, as the login service's deviceType. */
    public static int deviceType = 1;

    /**
     * Field initializers and static blocks run in source order, so this instance exists before the
     * block below calls updateImei on it.
     */
    private static final DeviceInfo instance = new DeviceInfo();

    static {
        Context context = MainApplication.getContext();
        versionName = SystemInfo.getVersionName(context);
        versionCode = SystemInfo.getVersionCode(context);
        // buildNum is just the version code, e.g. 98 for both.
        buildNum = versionCode;
        netType = NetworkUtil.getNetworkInfo(context).netType.byteValue();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // When the manifest has no such meta-data entry, channel keeps its empty default.
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                channel = info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        instance.updateImei(context);
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * Writes the static imei even though it is an instance method. Without the permission the
     * previous value is left as it was, and a null id is stored as an empty string.
     */
    public void updateImei(Context context) {
        if (AppHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                imei = id == null ? "" : id;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Short description of app and device for web pages, e.g.
     * "com.qualatec.cloudcampus/2.1.0(98) Android/9 Xiaomi MI 8 ch/official".
     */
    public String getUserAgent() {
        return MainApplication.getContext().getPackageName() + "/" + versionName + "(" + versionCode + ") " + sdkName + "/" + sdkVersion
                + " " + brand + " " + model + " ch/" + channel;
    }
}
