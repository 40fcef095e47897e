/*
 * One static timestamp is shared by all callers, so taps on different buttons within 500 ms also
 * count as fast. The first call is never fast.
 */
package com.qualatec.appframework.util;

/**
 * 防止连续点击: 距上次点击不足 MIN_INTERVAL 毫秒算快速点击。
 */
public class ClickUtils {

	private static final long MIN_INTERVAL = 500;
	private static long lastClickTime;

	/** 记下本次点击, 返回是否距上次过近 */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < MIN_INTERVAL;
		lastClickTime = now;
		return fast;
	}

	public static boolean isNotFastClick() {
		return !isFastClick();
	}
}
