/*
 * Each measure call compares the new height with the one before. A drop of more than a quarter
 * counts as the keyboard appearing and hides the first InputPanel found under the root.
 */
package com.qualatec.cloudcampus.view.input;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measures the root of a screen with an input panel: when the root shrinks because the soft
 * keyboard came up, a showing panel is hidden so keyboard and panel are never both on screen.
 */
class KPSwitchPanelMeasurer {
    private final ViewGroup root;
    private int lastHeight = -1;

    KPSwitchPanelMeasurer(ViewGroup root) {
        this.root = root;
    }

    void measure(int width, int height) {
        // lastHeight starts at -1, so the first call only records. E.g. going from 1920 to 1100 is
        // a drop of 820, which is over 480 and hides the panel; growth never does.
        if (lastHeight > 0 && lastHeight - height > lastHeight / 4) {
            InputPanel panel = findPanel(root);
            if (panel != null && panel.isPanelShowing()) {
                panel.hidePanel();
            }
        }
        lastHeight = height;
    }

    /**
     * Depth-first with the root included; returns the first panel in child order, or null.
     */
    private static InputPanel findPanel(View view) {
        if (view instanceof InputPanel) {
            return (InputPanel) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                InputPanel panel = findPanel(group.getChildAt(i));
                if (panel != null) {
                    return panel;
                }
            }
        }
        return null;
    }
}
