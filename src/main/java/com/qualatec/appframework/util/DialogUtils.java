package com.qualatec.appframework.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 常用对话框 (MaterialDialog): 确认框, 消息框, 列表框, 进度框。
 */
public class DialogUtils {

	private static final String OK = "确定";
	private static final String CANCEL = "取消";

	/** 确认框按钮回调; 只需覆写用到的方法 */
	public interface ConfirmListener {
		default void onConfirm() {
		}

		default void onCancel() {
		}

		default void onPositive() {
		}

		default void onNegative() {
		}
	}

	/**
	 * 列表项选中回调。 对话框调用 onItemSelected(text, which), 未覆写的方法依次转给下一个,
	 * 所以覆写其中任一个即可。
	 */
	public interface DialogItemListener {
		default void onItemSelected(CharSequence text, int which) {
			onItemClick(text, which);
		}

		default void onItemClick(CharSequence text, int which) {
			onItemSelect(text, which);
		}

		default void onItemSelect(CharSequence text, int which) {
			onChoice(text, which);
		}

		default void onChoice(CharSequence text, int which) {
			onItemClick(which);
		}

		default void onItemClick(int which) {
			onItemSelected(which);
		}

		default void onItemSelected(int which) {
			onSelected(which);
		}

		default void onSelected(int which) {
			onActionItemClick(which);
		}

		default void onActionItemClick(int which) {
			onChoice(which);
		}

		default void onChoice(int which) {
		}
	}

	private static MaterialDialog.Builder builder(Context context, CharSequence title, CharSequence content) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.title(title);
		}
		if (!TextUtils.isEmpty(content)) {
			builder.content(content);
		}
		return builder;
	}

	public static MaterialDialog showConfirmDialog(Context context, CharSequence title, CharSequence content,
			CharSequence positiveText, CharSequence negativeText, final ConfirmListener listener) {
		return builder(context, title, content).positiveText(positiveText).negativeText(negativeText)
				.onAny(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						if (listener == null) {
							return;
						}
						if (which == DialogAction.POSITIVE) {
							listener.onConfirm();
							listener.onPositive();
						} else if (which == DialogAction.NEGATIVE) {
							listener.onCancel();
							listener.onNegative();
						}
					}
				}).show();
	}

	public static MaterialDialog showConfirmDialog(Context context, CharSequence title, CharSequence content,
			ConfirmListener listener) {
		return showConfirmDialog(context, title, content, OK, CANCEL, listener);
	}

	public static MaterialDialog showConfirmDialog(Context context, CharSequence content, ConfirmListener listener) {
		return showConfirmDialog(context, null, content, listener);
	}

	public static MaterialDialog showConfirm(Context context, CharSequence content, ConfirmListener listener) {
		return showConfirmDialog(context, null, content, listener);
	}

	/** 只有确定按钮的消息框 */
	public static MaterialDialog showMessageDialog(Context context, CharSequence title, CharSequence content,
			ConfirmListener listener) {
		return showConfirmDialog(context, title, content, OK, null, listener);
	}

	public static MaterialDialog showMessageDialog(Context context, CharSequence title, CharSequence content,
			ConfirmListener listener, boolean cancelable) {
		MaterialDialog dialog = showMessageDialog(context, title, content, listener);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static MaterialDialog showMessageDialog(Context context, CharSequence title, CharSequence content) {
		return showMessageDialog(context, title, content, null);
	}

	public static MaterialDialog showDialog(Context context, CharSequence title, CharSequence content) {
		return showMessageDialog(context, title, content, null);
	}

	public static MaterialDialog showAlert(Context context, CharSequence title, CharSequence content) {
		return showMessageDialog(context, title, content, null);
	}

	public static MaterialDialog buildMessageDialog(Context context, CharSequence title, CharSequence content) {
		return showMessageDialog(context, title, content, null);
	}

	public static MaterialDialog createProgressDialog(Context context, CharSequence content) {
		return builder(context, null, content).progress(true, 0).show();
	}

	public static MaterialDialog createProgressDialog(Context context, int contentRes) {
		return createProgressDialog(context, context.getText(contentRes));
	}

	public static MaterialDialog showProgressDialog(Context context, CharSequence content) {
		return createProgressDialog(context, content);
	}

	public static MaterialDialog createIconDialog(Context context, int contentRes, int iconRes) {
		return new MaterialDialog.Builder(context).iconRes(iconRes).content(contentRes).show();
	}

	/** 列表框, 选中后回调 listener */
	public static MaterialDialog showListDialog(Context context, CharSequence title, CharSequence[] items,
			final DialogItemListener listener) {
		return builder(context, title, null).items(items).itemsCallback(new MaterialDialog.ListCallback() {
			@Override
			public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
				listener.onItemSelected(text, position);
			}
		}).show();
	}

	public static MaterialDialog showListDialog(Context context, int itemsRes, DialogItemListener listener) {
		return showListDialog(context, null, context.getResources().getTextArray(itemsRes), listener);
	}

	public static MaterialDialog showItemDialog(Context context, CharSequence title, CharSequence[] items,
			DialogItemListener listener) {
		return showListDialog(context, title, items, listener);
	}

	public static MaterialDialog showItemDialog(Context context, int itemsRes, DialogItemListener listener) {
		return showListDialog(context, itemsRes, listener);
	}

	public static MaterialDialog showItemsDialog(Context context, CharSequence title, CharSequence[] items,
			DialogItemListener listener) {
		return showListDialog(context, title, items, listener);
	}

	public static MaterialDialog showItemsDialog(Context context, int itemsRes, DialogItemListener listener) {
		return showListDialog(context, itemsRes, listener);
	}

	public static MaterialDialog showActionSheet(Context context, CharSequence title, CharSequence[] items,
			DialogItemListener listener) {
		return showListDialog(context, title, items, listener);
	}

	public static MaterialDialog showChoiceDialog(Context context, int itemsRes, DialogItemListener listener) {
		return showListDialog(context, itemsRes, listener);
	}

	public static MaterialDialog showOperatorDialog(Context context, int itemsRes, DialogItemListener listener) {
		return showListDialog(context, itemsRes, listener);
	}

	public static MaterialDialog show(Context context, int itemsRes, DialogItemListener listener) {
		return showListDialog(context, itemsRes, listener);
	}
}
