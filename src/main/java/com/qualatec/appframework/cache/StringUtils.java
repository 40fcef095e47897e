/*
 * Small string helpers. The suffix pair finds the extension with extensionStart, which counts a
 * dot only when it comes after the last slash.
 */
package com.qualatec.appframework.cache;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具: 文件名后缀(扩展名前)的加减, URL 编码, 空值处理。
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !TextUtils.isEmpty(s);
	}

	/** null 转为 "" */
	public static String safeString(String s) {
		return s == null ? "" : s;
	}

	/** 分享用的地址: H5 地址原样分享 */
	public static String toShareUrl(String url) {
		return safeString(url);
	}

	/** UTF-8 URL 编码 */
	public static String encode(String s) {
		try {
			// Null is encoded as an empty string.
			return URLEncoder.encode(safeString(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	private static int extensionStart(String path) {
		int dot = path.lastIndexOf('.');
		// Example: "a.b/c" has its dot before the slash, so it has no extension and the suffix
		// goes at the end; "a/.x" counts ".x" as the extension.
		return dot > path.lastIndexOf('/') ? dot : path.length();
	}

	/** 在扩展名前加后缀: a/b.jpg + _s = a/b_s.jpg */
	public static String addSuffix(String path, String suffix) {
		int i = extensionStart(path);
		return path.substring(0, i) + suffix + path.substring(i);
	}

	public static String appendSuffix(String fileName, String suffix) {
		return addSuffix(fileName, suffix);
	}

	/** 去掉扩展名前的后缀: a/b_s.jpg - _s = a/b.jpg; 没有该后缀时原样返回 */
	public static String removeSuffix(String path, String suffix) {
		int i = extensionStart(path);
		String name = path.substring(0, i);
		return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) + path.substring(i) : path;
	}
}
