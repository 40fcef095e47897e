/*
 * Reads the active network from ConnectivityManager and reduces it either to a connected flag or
 * to one of four NetType codes. Each call queries the system again; nothing is cached between
 * calls.
 */
package com.qualatec.twlogin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current connection, as reported with each login-service report (NetType.value).
 */
public class NetworkUtils {

    public enum NetType {
        /**
         * value is the number callers send, set explicitly, so reordering the constants does not
         * change it.
         */
        NETWORKTYPE_UNKNOW(0), NETWORKTYPE_NONE(1), NETWORKTYPE_WIFI(2), NETWORKTYPE_MOBILE(3);

        public final int value;

        NetType(int value) {
            this.value = value;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static NetType getConnectedType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Having no active network and having one that exists but is not connected both count as
        // NONE. A connected network of any type other than Wi-Fi or mobile falls through to
        // UNKNOW.
        if (info == null || !info.isConnected()) {
            return NetType.NETWORKTYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.NETWORKTYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetType.NETWORKTYPE_MOBILE;
        }
        return NetType.NETWORKTYPE_UNKNOW;
    }
}
