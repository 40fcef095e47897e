/*
 * Stores values in the default SharedPreferences, with an optional expiry time kept beside each
 * key under key + "#expire". Every read goes through read(), which hides a value once its expiry
 * has passed but leaves it stored until remove() or a new put. The many put and get names are
 * aliases of the same writer and three readers, and typed reads need the default or class to match
 * how the value was written.
 */
package com.qualatec.appframework.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取。 基本类型与字符串原样保存, 其它对象存为 JSON。
 * 带有效期(秒)保存的值过期后读为 null。
 */
public class PreferenceUtils {

	/**
	 * Expiry is stored as an absolute epoch time in milliseconds; 0 or an absent key means no
	 * expiry.
	 */
	private static final String EXPIRE_SUFFIX = "#expire";
	private static final Gson GSON = new Gson();

	private static SharedPreferences sp(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static Object read(Context context, String key) {
		SharedPreferences sp = sp(context);
		long expire = sp.getLong(key + EXPIRE_SUFFIX, 0);
		// Expired entries are only hidden, so contains() returns false while the data still sits
		// in the file.
		if (expire != 0 && expire < System.currentTimeMillis()) {
			return null;
		}
		return sp.getAll().get(key);
	}

	public static boolean contains(Context context, String key) {
		return read(context, key) != null;
	}

	public static void remove(Context context, String key) {
		sp(context).edit().remove(key).remove(key + EXPIRE_SUFFIX).apply();
	}

	/** 保存 value; expireSeconds 大于 0 时到期失效 */
	public static void put(Context context, String key, Object value, int expireSeconds) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else {
			// Any other type, including Double and collections, is stored as a Gson JSON string.
			editor.putString(key, GSON.toJson(value));
		}
		// The multiplication by 1000L is done in long, so values above 2,147,483 s do not overflow
		// int; for example, 60 stores now + 60,000. A put without expiry removes any old expiry,
		// so a new permanent value is not hidden by an earlier timer.
		if (expireSeconds > 0) {
			editor.putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + expireSeconds * 1000L);
		} else {
			editor.remove(key + EXPIRE_SUFFIX);
		}
		editor.apply();
	}

	public static void put(Context context, String key, Object value) {
		put(context, key, value, 0);
	}

	public static void putValue(Context context, String key, Object value) {
		put(context, key, value, 0);
	}

	public static void putValue(Context context, String key, Object value, int expireSeconds) {
		put(context, key, value, expireSeconds);
	}

	public static void putWithExpiry(Context context, String key, Object value, int expireSeconds) {
		put(context, key, value, expireSeconds);
	}

	public static void putCached(Context context, String key, Object value, int expireSeconds) {
		put(context, key, value, expireSeconds);
	}

	public static void cacheDataAs24Hours(Context context, String key, Object value, int expireSeconds) {
		put(context, key, value, expireSeconds);
	}

	public static void putObject(Context context, String key, Object value) {
		put(context, key, value, 0);
	}

	public static void putObject(Context context, String key, Object value, int expireSeconds) {
		put(context, key, value, expireSeconds);
	}

	public static void saveObject(Context context, String key, Object value) {
		put(context, key, value, 0);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Context context, String key, T defValue) {
		Object value = read(context, key);
		// The cast is unchecked, so defValue must match the stored type. Reading a String key with
		// a boolean default throws ClassCastException at the caller's unboxing, as in getBoolean.
		return value == null ? defValue : (T) value;
	}

	public static <T> T getValue(Context context, String key, T defValue) {
		return get(context, key, defValue);
	}

	public static <T> T get(Context context, String key, Class<T> clazz) {
		Object value = read(context, key);
		// Parses the stored value's text as JSON into clazz, which suits values that put wrote as
		// JSON.
		return value == null ? null : GSON.fromJson(value.toString(), clazz);
	}

	public static <T> T getObject(Context context, String key, Class<T> clazz) {
		return get(context, key, clazz);
	}

	public static <T> T getCachedData(Context context, String key, Class<T> clazz) {
		return get(context, key, clazz);
	}

	public static String get(Context context, String key) {
		// Returns null when the key is missing or expired.
		return get(context, key, (String) null);
	}

	public static String getValue(Context context, String key) {
		return get(context, key);
	}

	public static String getCached(Context context, String key) {
		return get(context, key);
	}

	public static String getString(Context context, String key) {
		return get(context, key);
	}

	public static boolean getBoolean(Context context, String key) {
		return get(context, key, false);
	}
}
