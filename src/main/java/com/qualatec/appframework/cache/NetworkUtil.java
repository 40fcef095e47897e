/*
 * Reads the active network from ConnectivityManager and reduces it to a connected flag or a
 * four-way type code. Every check queries the system anew. isConnected() needs BaseApplication to
 * have run onCreate, since it uses that stored context.
 */
package com.qualatec.appframework.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualatec.appframework.BaseApplication;

/**
 * 网络连接状态。
 */
public class NetworkUtil {

	public static final int NET_NONE = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_MOBILE = 2;
	public static final int NET_OTHER = 3;

	/** 当前网络: netType 为 NET_NONE, NET_WIFI, NET_MOBILE 或 NET_OTHER */
	public static class NetInfo {
		public final Integer netType;

		NetInfo(int netType) {
			this.netType = netType;
		}
	}

	private static NetworkInfo active(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static NetInfo getNetworkInfo(Context context) {
		NetworkInfo info = active(context);
		// No active network, or one not yet connected, both count as NET_NONE.
		if (info == null || !info.isConnected()) {
			return new NetInfo(NET_NONE);
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return new NetInfo(NET_WIFI);
		}
		// Anything connected that is neither Wi-Fi nor mobile, such as Ethernet or Bluetooth,
		// becomes NET_OTHER.
		return new NetInfo(info.getType() == ConnectivityManager.TYPE_MOBILE ? NET_MOBILE : NET_OTHER);
	}

	/** 是否已连网 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected();
	}

	public static boolean getNetworkState(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isConnected() {
		return isNetworkConnected(BaseApplication.getContext());
	}
}
