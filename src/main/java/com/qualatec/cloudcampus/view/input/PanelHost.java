package com.qualatec.cloudcampus.view.input;

/**
 * Size and switching settings of a panel.
 */
public interface PanelHost {

	/**
	 * Sets panel height.
	 * @param height Panel height.
	 */
	void setPanelHeight(int height);

	/**
	 * Sets whether the panel switches automatically.
	 */
	void setAutoSwitchEnabled(boolean autoSwitch);

	// Satisfied by View#getHeight in layouts
	int getHeight();
}
