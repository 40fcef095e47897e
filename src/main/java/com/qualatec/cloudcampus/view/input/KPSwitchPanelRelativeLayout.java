/*
 * A RelativeLayout hands its panel behaviour to a KPSwitchPanelLayoutHelper, created in each
 * constructor with this view and its attributes. Visibility requests and measurement pass through
 * the helper first. The InputPanel and PanelHost queries and settings are forwarded to it, except
 * showPanel, which makes the view visible directly.
 */
package com.qualatec.cloudcampus.view.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KPSwitchPanelRelativeLayout extends RelativeLayout implements InputPanel, PanelHost {
	private KPSwitchPanelLayoutHelper panelHelper;

	public KPSwitchPanelRelativeLayout(Context context) {
		super(context);
		initHelper(null);
	}

	public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper(attrs);
	}

	public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHelper(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initHelper(attrs);
	}

	private void initHelper(AttributeSet attrs) {
		// Every constructor ends here, so panelHelper is set before later setVisibility or
		// onMeasure calls reach this view.
		panelHelper = new KPSwitchPanelLayoutHelper(this, attrs);
	}

	@Override
	public void setVisibility(int visibility) {
		// The helper may take over a visibility change; the view applies the change itself only
		// when the helper returns false.
		if (!panelHelper.interceptVisibility(visibility)) {
			super.setVisibility(visibility);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The helper returns the width and height specs to measure with, in that order, and these
		// replace the incoming ones.
		int[] size = panelHelper.measure(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(size[0], size[1]);
	}

	@Override
	public boolean isKeyboardShowing() {
		return panelHelper.isKeyboardShowing();
	}

	@Override
	public boolean isPanelShowing() {
		return panelHelper.isPanelShowing();
	}

	@Override
	public void showPanel() {
		// Calls the superclass directly, so the helper's check in setVisibility is skipped and the
		// view becomes visible unconditionally.
		super.setVisibility(VISIBLE);
	}

	@Override
	public void hidePanel() {
		panelHelper.hidePanel();
	}

	@Override
	public void setPanelHeight(int height) {
		panelHelper.setPanelHeight(height);
	}

	@Override
	public void setAutoSwitchEnabled(boolean autoSwitch) {
		panelHelper.setAutoSwitchEnabled(autoSwitch);
	}
}
