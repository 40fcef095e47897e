/*
 * Homework composer. The editor starts with a date heading and a bullet, a text watcher adds a new
 * bullet whenever Enter is typed at the end, and the right button validates the input and
 * publishes it. The activity implements HomeworkSend: its getters supply the text, pictures, class
 * ids and check flag to PublishManager. Its callbacks show the progress dialog, open the homework
 * list on success, or show the failure text.
 */
package com.qualatec.cloudcampus.module.homework;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import logging.core.Logger;

import com.qualatec.appframework.util.ClickUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.manger.PublishManager;
import com.qualatec.cloudcampus.ui.common.PublishActivity;
import com.qualatec.thrift.cloudcampus.LinkText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeworkPublishActivity extends PublishActivity implements PublishManager.HomeworkSend {
	private static final String TAG = HomeworkPublishActivity.class.getSimpleName();
	public static final int MAX_HOMEWORK_TEXT_COUNT = 1000;
	private static final int DEFAULT_FLAG = 0;
	/**
	 * Copy of the editor text, refreshed on each change and trimmed before sending.
	 */
	private String currentText;

	@Override
	public void onInitTitle() {
		super.onInitTitle();
		setTitleText("布置作业");
		setBackBtn();
		setRightText("布置");
	}

	@Override
	public void onInitView() {
		super.onInitView();
		// The prefilled text is the getDate() heading, a newline and the first bullet, with the
		// cursor placed at its end.
		String note = getDate() + "\n• ";
		mContent.setText(note);
		currentText = mContent.getText().toString();
		mContent.setSelection(currentText.length());
		restoreDraft();
		// The watcher is attached after the prefill and draft restore, so text set into the editor
		// by those steps does not trigger an extra bullet.
		addBulletWatcher();
	}

	@Override
	protected boolean isSingleSelectMode() {
		return true;
	}

	// 换行时自动在新行前补上 "• "
	private void addBulletWatcher() {
		mContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				// i is the length after the change. i > start means a character now sits at start,
				// which rules out a deletion at the end and keeps charAt(start) in range; for
				// example, deleting the last character of a 20-character text gives start 19 and i
				// 19, so nothing happens. The cursor must also be at the end, and only the first
				// inserted character is tested, so a paste gets a bullet only if it starts with a
				// newline.
				int i = s.toString().length();
				currentText = mContent.getText().toString();
				// i>start  保证不是删除动作
				if (i > start && i == mContent.getSelectionEnd()) {// 当前是输入状态才能用

					// 判断新字符是否为换行
					if (s.toString().charAt(start)
							== '\n') {
						// Replacing the whole text moves the cursor, so it is set back to the end,
						// after the new bullet.
						currentText = s.toString() + "• ";
						mContent.setText(currentText);
						mContent.setSelection(currentText
								.length());// 把光标定位末尾
					}
				}
			}
		});
	}

	@Override
	public void onRightClick(View view) {
		// isNotFastClick filters out rapid repeat taps before anything else runs.
		if (ClickUtils.isNotFastClick()) {
			 // 只有在按钮可触发的情况下才触发事件
			Logger.debug("send homework");
			if (checkCanSend()) {
				super.onRightClick(view);

			     // 当前输入框的文本 做适当的裁剪
				currentText = getContent().toString().trim();
				    // 若第一个 • 位于末尾则去掉
				int iLastOne = currentText.indexOf("•");
				// Example: trimmed text ending in "heading\n•" with no other bullet has its only
				// bullet at the last index, so the bullet is cut. If an earlier bullet exists, the
				// first bullet is not last and nothing changes.
				if(iLastOne == currentText.length()-1){
					currentText = currentText.substring(0,iLastOne);
				}

				// A new PublishManager is started for each send, with this activity as its
				// HomeworkSend.
				PublishManager pm = new PublishManager();
				pm.start(this);
			}
		}
	}

	/**
	 * Returns true only when at least one class is selected and either the trimmed text or the
	 * picture list is non-empty; otherwise it shows one toast with the reason. With no selection,
	 * the toasts tell apart an account whose classes are all inactive, one with active classes but
	 * none chosen, and one with no classes.
	 */
	private boolean checkCanSend() {
		boolean isNoClass = false;
		if (CollectionUtils.isEmpty(getClassIdList())) {
			if (CollectionUtils.isNotEmpty(ClassInfoCache.getInstance().getClassList())) {
				if (CollectionUtils.isEmpty(ClassInfoCache.getInstance().getActiveClassList())) {
					ToastUtils.show((CharSequence) getResources().getString(R.string.confirm_homework_none_ungraduatedclass));
				} else {
					ToastUtils.show((CharSequence) getResources().getString(R.string.confirm_no_class));
				}
				isNoClass = false;
			} else {
				ToastUtils.show((CharSequence) getResources().getString(R.string.confirm_none_class));
				isNoClass = false;
			}
		} else {
			// Whitespace-only text does not count here, although validateContent, which does not
			// trim, accepts it.
			if (TextUtils.isEmpty(getContent().getText().trim()) && getPicPaths().size() == 0) {
				ToastUtils.show((CharSequence) getResources().getString(R.string.confirm_no_content));
				isNoClass = false;
			} else {
				isNoClass = true;
			}
		}
		return isNoClass;
	}

	@Override
	public String setInitText() {
		return null;
	}

	@Override
	public int getMaxTextCount() {
		return MAX_HOMEWORK_TEXT_COUNT;
	}

	@Override
	public Boolean hasHelp() {
		return true;
	}

	@Override
	public String getTipText() {
		return getResources().getString(R.string.need_help_toggle_homework);
	}

	@Override public boolean validateContent() {
		return !TextUtils.isEmpty(getContent().getText()) || getPicPaths().size() != 0;
	}

	@Override
	public List<String> getPicPaths() {
		// Returns a copy, so callers cannot change photoPaths through it.
		return new ArrayList<>(photoPaths);
	}

	@Override
	public LinkText getContent() {
		// Wraps the editor's current text in a new LinkText on each call.
		return new LinkText(mContent.getText().toString());
	}

	@Override
	public void OnSendStart() {
		showProgressDialog(R.string.homework_publish);
	}

	@Override
	public void OnSendEnd() {
		dismissProgressDialog();
		// On success the homework list opens with the publishhomework flag and this editor is
		// finished, so Back does not return to it.
		Intent intent = new Intent(this, HomeworkActivity.class);
		intent.putExtra("publishhomework", true);
		startActivity(intent);
		finish();
	}

	@Override
	public void OnSendFailed(String description) {
		ToastUtils.show((CharSequence) description);
		dismissProgressDialog();
	}

	@Override
	public List<Long> getClassIdList() {
		return selectedClassIds;
	}

	@Override
	public int getMaxChoosePic() {
		return 3;
	}

	@Override
	public boolean hasNeedCheck() {
		return needCheckEnabled;
	}

	/**
	 * 格式: M月d日（星期）作业：
	 */
	public static String getDate() {
		StringBuilder dateText = new StringBuilder();
		// Locale.CHINA with unpadded M and d gives one digit for single-digit months and days.
		SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
		String date = dateFormat.format(new Date(System.currentTimeMillis()));
		dateText.append(date);
		// The weekday text from DateUtils goes between full-width brackets, as in the documented
		// format.
		dateText.append("（").append(DateUtils.getDayOfWeek()).append("）");
		dateText.append("作业：");
		return dateText.toString();
	}
}
