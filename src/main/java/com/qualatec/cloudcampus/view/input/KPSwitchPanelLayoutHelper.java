/*
 * Works on the panel view given at construction. interceptVisibility and measure act on a
 * visibility change and a measure pass, while setPanelHeight stores the height and asks for a new
 * layout.
 */
package com.qualatec.cloudcampus.view.input;

import android.util.AttributeSet;
import android.view.View;

/**
 * State of an input panel that stands in for the soft keyboard: it takes the keyboard's height
 * once that is known, and showing it while the keyboard is up first hides the keyboard (when
 * auto switching is on).
 */
class KPSwitchPanelLayoutHelper {
    private final View panel;
    private int panelHeight;
    private boolean autoSwitch = true;

    KPSwitchPanelLayoutHelper(View panel, AttributeSet attrs) {
        this.panel = panel;
    }

    /** Returns true if the visibility change was handled here (never: it is always applied). */
    boolean interceptVisibility(int visibility) {
        // Only a change to VISIBLE while the keyboard is up hides the keyboard; the panel is shown
        // in any case.
        if (visibility == View.VISIBLE && autoSwitch && isKeyboardShowing()) {
            View focus = panel.getRootView().findFocus();
            KeyboardPanelHelper.hideKeyboard(focus != null ? focus : panel);
        }
        return false;
    }

    int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a keyboard height has been stored, the incoming specs pass through unchanged.
        // After that the stored height is forced exactly, e.g. 820 px.
        if (panelHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(panelHeight, View.MeasureSpec.EXACTLY);
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    boolean isKeyboardShowing() {
        // Uses the quarter-of-the-screen threshold in KeyboardPanelHelper.keyboardHeight.
        return KeyboardPanelHelper.keyboardHeight(panel) > 0;
    }

    boolean isPanelShowing() {
        return panel.getVisibility() == View.VISIBLE;
    }

    void hidePanel() {
        panel.setVisibility(View.GONE);
    }

    void setPanelHeight(int height) {
        // Lays out again only on a real change, so repeated calls with the same height cost
        // nothing.
        if (height != panelHeight) {
            panelHeight = height;
            panel.requestLayout();
        }
    }

    void setAutoSwitchEnabled(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }
}
