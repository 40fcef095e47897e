/*
 * Replaces the primary clip with plain text through BaseApplication's context, so it works from
 * code without a Context once the application has started; the clip has no label.
 */
package com.qualatec.appframework.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.qualatec.appframework.BaseApplication;

/**
 * 复制文字到系统剪贴板。
 */
public class ClipboardUtil {

	public static void copy(CharSequence text) {
		ClipboardManager cm = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void copyText(CharSequence text) {
		copy(text);
	}
}
