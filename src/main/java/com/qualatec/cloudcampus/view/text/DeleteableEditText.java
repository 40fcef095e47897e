/*
 * EditText with a clear button in its right compound-drawable slot. The button's drawable is
 * captured once at construction and shown or hidden by swapping that slot. A release on the
 * button's area empties the text, and startShake runs a short jiggle animation.
 */
package com.qualatec.cloudcampus.view.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 功能描述：带删除内容按钮的EditText
 */
public class DeleteableEditText extends EditText {

	/**
	 * Taken from the right slot in init; setClearDrawableVisible puts this reference back into the
	 * slot when the button is shown.
	 */
	private Drawable clearDrawable;// 删除按钮Drawable
	private boolean hasFocus;// 输入框是否有焦点变量

	// ---------------------------------------构造方法--------------------------------------------------------------

	public DeleteableEditText(Context context) {
		super(context);
		init();
	}

	public DeleteableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DeleteableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// ----------------------------------------事件处理-------------------------------------------------------------

	/**
	 * 删除文本的焦点事件
	 */
	private class FocusListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The focus flag is stored here, but visibility is decided directly from focus and
			// current text length.
			DeleteableEditText.this.hasFocus = hasFocus;
			if (DeleteableEditText.this.hasFocus) {
				// A focused field shows the button only when it already holds at least one
				// character.
				boolean flag = DeleteableEditText.this.getText().toString()
						.length() < 1;
				setClearDrawableVisible(!flag);
			} else {
				setClearDrawableVisible(false);
			}
		}

	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	private class ClearTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any edit that leaves text shows the button, and emptying the field hides it. This
			// happens regardless of focus.
			boolean flag = DeleteableEditText.this.getText().toString()
					.length() >= 1;
			setClearDrawableVisible(flag);
		}

	}

	/**
	 * 初始化编辑框
	 */
	private void init() {
		// The drawable must be read before the hide below clears the slot; otherwise the reference
		// would be lost for good.
		clearDrawable = getCompoundDrawables()[2];// 返回四边图片,0：left,1:top,2:right,3:bottom
		setOnFocusChangeListener(new FocusListener());
		addTextChangedListener(new ClearTextWatcher());
		// The button starts hidden until focus or text makes it visible.
		setClearDrawableVisible(false);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:// 如果是点击的范围在删除区域
			// A release counts as a clear tap when the clear button is shown and it lands right of
			// width minus total right padding; e.g. width 300 with 48 total right padding clears for x > 252.
			boolean touchable = getCompoundDrawables()[2] != null
					&& event.getX() > (getWidth() - getTotalPaddingRight());
			if (touchable) {
				// Emptying the text fires the text watcher, which hides the button again.
				this.setText("");
			}
			break;

		}

		// The event is always passed on, so normal cursor and focus handling still runs after a
		// clear.
		return super.onTouchEvent(event);
	}

	/**
	 * 当EditText有焦点并且输入框有内容的时候,显示删除按钮，否则就隐藏删除按钮
	 * 
	 * @param visible 是否显示删除按钮
	 */
	protected void setClearDrawableVisible(boolean visible) {
		Drawable rightDrawable;
		rightDrawable = visible ? clearDrawable : null;

		// Only the right slot changes; the left, top and bottom drawables are re-read and kept as
		// they are.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], rightDrawable,
				getCompoundDrawables()[3]);
	}

	// -----------------------------------------动画效果-----------------------------------------------------------

	/**
	 * 左右晃动
	 */
	public void startShake() {
		startAnimation(createShakeAnimation(5));
	}

	/**
	 * 创建晃动效果动画
	 * 
	 * @param counts 晃动次数
	 * @return 晃动动画
	 */
	public Animation createShakeAnimation(int counts) {

		// Both x and y move by up to 10 pixels, so the shake runs along a diagonal.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);

		// The cycle interpolator swings the offset back and forth counts times within the
		// one-second duration.
		translateAnimation.setInterpolator(new CycleInterpolator(counts));

		translateAnimation.setDuration(1000);

		return translateAnimation;

	}

}
