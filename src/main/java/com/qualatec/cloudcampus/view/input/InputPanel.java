package com.qualatec.cloudcampus.view.input;

/**
 * Panel
 */
public interface InputPanel {
	/**
	 * Returns whether keyboard is showing.
	 *
	 * @return True if keyboard is showing.
	 */
	boolean isKeyboardShowing();

	/**
	 * Returns wether input panel is showing.
	 *
	 * @return True if panel is showing.
	 */
	boolean isPanelShowing();

	/**
	 * Show input panel. Noted that this method works even the view is set visibility to View.GONE.
	 */
	void showPanel();

	/**
	 * Hide input panel.
	 */
	void hidePanel();
}
