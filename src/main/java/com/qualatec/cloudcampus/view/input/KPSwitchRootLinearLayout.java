/*
 * A LinearLayout root reports its available size to a KPSwitchPanelMeasurer on every measure pass,
 * then measures its children with the unchanged specs.
 */
package com.qualatec.cloudcampus.view.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KPSwitchRootLinearLayout extends LinearLayout {
	private KPSwitchPanelMeasurer mPanelMeasurer;

	public KPSwitchRootLinearLayout(Context context) {
		super(context);
		initMeasurer();
	}

	public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMeasurer();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initMeasurer();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initMeasurer();
	}

	private void initMeasurer() {
		// The measurer is given this root view and kept for the view's lifetime.
		mPanelMeasurer = new KPSwitchPanelMeasurer(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the sizes are passed on and the measure modes are dropped; for example, an exact
		// 1080 by 1920 spec reaches the measurer as 1080 and 1920.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Runs before the superclass measure on each pass.
		mPanelMeasurer.measure(width, height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
