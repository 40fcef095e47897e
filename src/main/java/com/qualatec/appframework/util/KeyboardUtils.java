/*
 * Shows and hides the soft keyboard through the input method service, aiming at the Activity's
 * focused view, or at its window's decor view when nothing has focus.
 */
package com.qualatec.appframework.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏。 context 为 Activity 时作用于其当前焦点。
 */
public class KeyboardUtils {

	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Returns null for any context that is not an Activity, and callers read that as having no
	 * view to aim at.
	 */
	private static View focus(Context context) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		View view = activity.getCurrentFocus();
		return view != null ? view : activity.getWindow().getDecorView();
	}

	public static void showKeyboard(Context context) {
		View view = focus(context);
		if (view != null) {
			imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm(context).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	public static void openKeyboard(Context context) {
		showKeyboard(context);
	}

	public static void showSoftKeyboard(Context context) {
		showKeyboard(context);
	}

	public static void hideKeyboard(Context context) {
		View view = focus(context);
		// A non-Activity context gives no window token, so nothing is hidden.
		if (view != null) {
			imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
