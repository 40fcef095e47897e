/*
 * Every simple toast goes through show(text, duration, args) with the application context from
 * BaseApplication, so it works without an Activity, but only after that application's onCreate.
 * The many short names are aliases of the short or long variants. As with any Toast, calls belong
 * on a thread with a Looper, normally the main thread.
 */
package com.qualatec.appframework.cache;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatec.appframework.BaseApplication;

/**
 * Toast 工具类, 以应用 Context 弹出。
 */
public class ToastUtils {

	public static void show(CharSequence text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public static void show(int resId) {
		show(BaseApplication.getContext().getText(resId));
	}

	/** args 不为空时 text 作为格式串 */
	public static void show(CharSequence text, int duration, Object... args) {
		// Without args the text is shown as it is, so a literal % is harmless; with args, a format
		// that does not match them throws from String.format.
		CharSequence msg = args.length == 0 ? text : String.format(text.toString(), args);
		Toast.makeText(BaseApplication.getContext(), msg, duration).show();
	}

	public static void showFormat(String format, int duration, Object... args) {
		show(format, duration, args);
	}

	public static void showToast(CharSequence text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showResource(int resId) {
		show(resId);
	}

	public static void showText(CharSequence text) {
		show(text);
	}

	public static void showMessage(CharSequence text) {
		show(text);
	}

	public static void showInfo(CharSequence text) {
		show(text);
	}

	public static void showError(CharSequence text) {
		show(text);
	}

	public static void showShort(CharSequence text) {
		show(text);
	}

	public static void showShortToast(CharSequence text) {
		show(text);
	}

	public static void showLong(CharSequence text) {
		show(text, Toast.LENGTH_LONG);
	}

	public static void showLong(int resId) {
		showLong(BaseApplication.getContext().getText(resId));
	}

	/** 以 layoutId 布局弹出, 文字放进 textId */
	public static void showCustomToast(Context context, int layoutId, int textId, CharSequence text) {
		// Shows the content only, leaving the layout's title view as inflated.
		showFlowerFirstTipToast(context, layoutId, textId, text, 0, null);
	}

	public static void showFlowerToast(Context context, int layoutId, int textId, CharSequence text) {
		showFlowerFirstTipToast(context, layoutId, textId, text, 0, null);
	}

	/** titleId 为 0 时不设标题 */
	public static void showFlowerFirstTipToast(Context context, int layoutId, int contentId, CharSequence content,
			int titleId, CharSequence title) {
		// Inflated without a parent. contentId, and titleId when used, must name TextViews in that
		// layout; the toast is always centred and short.
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		((TextView) view.findViewById(contentId)).setText(content);
		if (titleId != 0) {
			((TextView) view.findViewById(titleId)).setText(title);
		}
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
