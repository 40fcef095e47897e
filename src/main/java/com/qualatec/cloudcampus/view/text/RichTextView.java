/*
 * TextView that turns emoji in its text into image spans whenever text is set. Size, alignment,
 * limit and the system-emoji flag come from the Emojicon styleable, or from the text size when no
 * attributes exist. Link text color is set to a fixed resource color.
 */
package com.qualatec.cloudcampus.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.emojicon.EmojiconHandler;

/**
 * @ClassName: RichTextView
 * @Description: 支持表情的文本框
 */
public class RichTextView extends TextView {

	private int emojiconSize, defaultTextSize;
	/**表情对齐方式*/
	private int emojiconAlignment = 0;
	/**
	 * -1 is the default limit passed to EmojiconHandler when the attribute is absent.
	 */
	private int emojiconLimit = -1;
	// 用当前系统默认ROM中emoji表情还是项目中的emoji表情，默认为项目中的emoji表情。
	private boolean useSystemDefault = false;

	public RichTextView(Context context) {
		super(context);

		initAttributes(null);
	}

	public RichTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public RichTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		// The default size is read before attributes so it reflects the text size from XML or the
		// style.
		defaultTextSize = (int) getTextSize();
		if(attrs == null){
			emojiconSize = (int) getTextSize();
		}else {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
			emojiconSize = (int) typedArray.getDimension(0, getTextSize());
			emojiconAlignment = typedArray.getInteger(1, 0);
			emojiconLimit = typedArray.getInteger(2, -1);
			useSystemDefault = typedArray.getBoolean(3, false);
			typedArray.recycle();
		}
		// Re-setting the text runs the override below, so text from XML gets emoji spans.
		setText(getText());
		setLinkTextColor(getResources().getColor(R.color.classGroup_tv_cyan));
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Empty or null text is passed through untouched; other text is copied into a builder and
		// decorated.
		if (!TextUtils.isEmpty(text)) {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			EmojiconHandler.addEmojis(getContext(), builder, emojiconSize, defaultTextSize, emojiconAlignment, emojiconLimit, useSystemDefault);
			text = builder;
		}
		super.setText(text, type);
	}

	/**
	 * Set the size of emojicon in pixels.
	 */
	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
		// setText(CharSequence) routes to the overridden setText(CharSequence, BufferType), so
		// spans are rebuilt at the new size.
		super.setText(getText());
	}

	/**
	 * Set if we should use the system default emojicon.
	 */
	public void setUseSystemDefault(boolean useSystemDefault) {
		// There is no refresh here; the flag applies from the next setText.
		this.useSystemDefault = useSystemDefault;
	}
}
