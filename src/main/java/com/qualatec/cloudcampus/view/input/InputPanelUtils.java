/*
 * Static helpers that keep the panel and the keyboard from showing together. Each switch hides or
 * shows the keyboard through KeyboardPanelHelper and flips the panel's visibility.
 */
package com.qualatec.cloudcampus.view.input;

import android.view.MotionEvent;
import android.view.View;

/**
 * Switches between the soft keyboard and an input panel (emoji/more) that takes its place.
 */
public class InputPanelUtils {

    /** Touching the edit text brings the keyboard back in place of the panel. */
    public static void attach(final View panel, final View editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting on ACTION_UP and returning false lets the edit text still take focus and
                // place the cursor from the same touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showKeyboard(panel, editText);
                }
                return false;
            }
        });
    }

    public static void showKeyboard(View panel, View editText) {
        KeyboardPanelHelper.showKeyboard(editText);
        panel.setVisibility(View.GONE);
    }

    public static void showPanel(View panel) {
        // Hiding needs a window token, taken from the focused view if there is one, otherwise from
        // the panel itself.
        View focus = panel.getRootView().findFocus();
        KeyboardPanelHelper.hideKeyboard(focus != null ? focus : panel);
        panel.setVisibility(View.VISIBLE);
    }

    public static void hidePanelAndKeyboard(View panel) {
        View focus = panel.getRootView().findFocus();
        KeyboardPanelHelper.hideKeyboard(focus != null ? focus : panel);
        panel.setVisibility(View.GONE);
    }
}
