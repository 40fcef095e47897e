/*
 * EditText that renders emoji as image spans. Sizes and the system-emoji flag come from the
 * Emojicon styleable, defaulting to the text size. Every text change re-runs EmojiconHandler over
 * the whole text. insertEmojicon puts an emoji's text at the cursor or over the selection.
 */
package com.qualatec.cloudcampus.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.emojicon.Emojicon;
import com.qualatec.cloudcampus.view.emojicon.EmojiconHandler;

/**
 * @ClassName: RichEditText
 * @Description: 支持表情的输入框
 */
public class RichEditText extends EditText {

	private int emojiconSize;
	private int defaultTextSize;
	// 用当前系统默认ROM中emoji表情还是项目中的emoji表情，默认为项目中的emoji表情。
	private boolean useSystemDefault = false;

	public RichEditText(Context context) {
		super(context);
		// Without attributes, emoji are sized to the current text size.
		emojiconSize = (int) getTextSize();
		defaultTextSize = (int) getTextSize();
	}

	public RichEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public RichEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
		// Index 0 is the emoji size and index 3 is the system-emoji flag.
		emojiconSize = (int) typedArray.getDimension(0, getTextSize());
		useSystemDefault = typedArray.getBoolean(3, false);

		typedArray.recycle();

		defaultTextSize = (int) getTextSize();
		// Re-setting the text triggers onTextChanged, so text from XML gets spans with the sizes
		// just read.
		setText(getText());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// The base onTextChanged is not called; every edit re-applies spans across the entire
		// Editable.
		refreshEmojicons();
	}

	/**
	 * Set the size of emojicon in pixels.
	 */
	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
		// Re-applies spans at once, so existing emoji take the new size.
		refreshEmojicons();
	}

	/**
	 * Apply emojicons to the current text.
	 */
	private void refreshEmojicons() {
		EmojiconHandler.addEmojis(getContext(), getText(), emojiconSize, defaultTextSize, useSystemDefault);
	}

	/**
	 * Set if we should use the system default emojicon.
	 * @param useSystemDefault whether to use the system emojis
	 */
	public void setUseSystemDefault(boolean useSystemDefault) {
		// There is no refresh here; the flag takes effect on the next text change.
		this.useSystemDefault = useSystemDefault;
	}

	/**
	 * Add emojicon to the EditText.
	 */
	public void insertEmojicon(Emojicon emojicon) {
		if (emojicon != null) {
			int start = getSelectionStart();
			int end = getSelectionEnd();
			// With no cursor the emoji is appended at the end.
			if (start < 0) {
				append(emojicon.getEmoji());
			} else {
				// Min and max allow for a selection made backwards; the selected range is replaced
				// with the emoji text.
				getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
			}
		}
	}
}
