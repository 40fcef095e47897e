/*
 * Null and emptiness checks over any object, plus a check of the foreground activity. The alias
 * methods all delegate to isEmpty, whose order of instanceof tests decides which kind of emptiness
 * applies.
 */
package com.qualatec.appframework.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.qualatec.appframework.BaseApplication;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 空值判断: null, 空字符串, 空集合, 空 Map 与空数组都算空; 其它对象非 null 即不空。
 */
public class CollectionUtils {

	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		// Only object arrays are checked: a primitive array such as new int[0] is not an Object[],
		// so it counts as non-empty.
		return o instanceof Object[] && ((Object[]) o).length == 0;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

	public static boolean isValid(Object o) {
		return !isEmpty(o);
	}

	public static boolean isEmptyList(List<?> list) {
		return isEmpty(list);
	}

	public static boolean isEmptyText(CharSequence text) {
		return isEmpty(text);
	}

	public static boolean isTextEmpty(CharSequence text) {
		return isEmpty(text);
	}

	/** 含非空白字符 */
	public static boolean hasText(CharSequence text) {
		// Unlike isEmpty, this treats whitespace-only text such as "  " as having no text.
		return text != null && text.toString().trim().length() > 0;
	}

	public static boolean isNull(Object o) {
		return o == null;
	}

	public static boolean isNotNull(Object o) {
		return o != null;
	}

	/** 前台栈顶的 Activity 是否为 clazz */
	public static boolean isCurrentActivity(Class<?> clazz) {
		ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Asks only for the most recent task and compares its top activity's class name with
		// clazz's full name; an empty result gives false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (isEmpty(tasks)) {
			return false;
		}
		ComponentName top = tasks.get(0).topActivity;
		return top != null && clazz.getName().equals(top.getClassName());
	}
}
