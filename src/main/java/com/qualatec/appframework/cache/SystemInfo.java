/*
 * Reads facts about this app and the device from the package manager, the activity manager and
 * /proc/meminfo: app label and version, which task is on top, this process's name, memory figures
 * and installed packages. The methods share no state and each queries the system afresh.
 */
package com.qualatec.appframework.cache;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import logging.core.Logger;

public class SystemInfo {

	public final static String getAppName(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			// The label is looked up as a string resource; only NameNotFoundException is caught,
			// so other lookup errors propagate.
			int labelRes = info.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final static String getVersionName(Context context) {
		try {
			PackageManager pManager = context.getPackageManager();
			PackageInfo pInfo = pManager.getPackageInfo(
					context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(e.toString());
		}
		return null;
	}

	public final static int getVersionCode(Context context) {
		// Stays 0 when the package lookup fails; FileUtils uses the result as its DiskLruCache
		// version.
		int versionCode = 0;
		try {
			PackageManager pManager = context.getPackageManager();
			PackageInfo pInfo = pManager.getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(e.toString(), e);
		}
		return versionCode;
	}

	public final static boolean isOtherAppOnTop(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> tasks = mActivityManager
				.getRunningTasks(1);
		// Only the most recent task is checked; no task list means false.
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ActivityManager.RunningTaskInfo taskInfo = tasks.get(0);
		ComponentName comp = taskInfo.topActivity;
		// True only when the top activity belongs to another package.
		if (comp != null && !comp.getPackageName().equals(context.getPackageName())) {
			return true;
		} else {
			return false;
		}

	}

	public final static boolean isProcessRunning(Context context,
			String processName) {
		if (context == null)
			return false;
		// Checks only this app's own process: true when the entry with this pid has processName,
		// and also true when the process list is unavailable.
		int pidSelf = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager.getRunningAppProcesses() == null)
			return true;
		Iterator<ActivityManager.RunningAppProcessInfo> it = activityManager
				.getRunningAppProcesses().iterator();
		while (it.hasNext()) {
			ActivityManager.RunningAppProcessInfo appInfo = it.next();
			if (appInfo.pid == pidSelf
					&& isEqual(processName, appInfo.processName)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isEqual(Object left, Object right) {
		// Equality that accepts nulls; two nulls are equal.
		return left == right || (left == null ? right == null : left
				.equals(right));
	}

	/**
	 * 获取当前可用内存大小
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// Fills mi; availMem is in bytes.
		am.getMemoryInfo(mi);
		// mi.availMem; 当前系统的可用内存
		return mi.availMem;
	}

	/**
	 * 获取总内存大小
	 */
	public static long getTotalMemory() {
		long size = 0;
		try {
			FileInputStream fileStream = new FileInputStream(new File(
					"/proc/meminfo"));
			BufferedReader br = new BufferedReader(new InputStreamReader(
					fileStream));
			// The first line of /proc/meminfo holds total RAM in kB; keeping only its digits and
			// multiplying by 1024 gives bytes, e.g. "MemTotal: 2048 kB" gives 2097152. Any error
			// gives 0.
			String meminfo = br.readLine();
			StringBuffer sb = new StringBuffer();
			char[] chars = meminfo.toCharArray();
			for (int i = 0, length = chars.length; i < length; i++) {
				if (chars[i] >= '0' && chars[i] <= '9') {
					sb.append(chars[i]);
				}
			}
			size = Long.parseLong(sb.toString()) * 1024;
		} catch (Exception e) {
			size = 0;
			e.printStackTrace();
		}
		return size;// byte
	}

	/**
	 * 获取正在运行的app数量
	 */
	public static int getRunningAppCount(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();

		// Counts the process entries the activity manager reports to this app.
		return appProcesses.size();
	}

	public static boolean isPackageInstalled(Context context,
			String packagename) {
		PackageManager pm = context.getPackageManager();
		try {
			// Only whether the lookup throws matters; the returned info is unused.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}
}
