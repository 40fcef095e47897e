/*
 * attach hooks a global-layout listener to the activity's content view, so every layout pass
 * re-measures the keyboard with keyboardHeight. The panel host gets each nonzero height, while the
 * listener hears only changes between shown and hidden. The show and hide helpers go through
 * InputMethodManager.
 */
package com.qualatec.cloudcampus.view.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches the soft keyboard of a window: tells a listener when it shows or hides and gives an
 * input panel the keyboard's height, so switching between keyboard and panel keeps the layout
 * still. Also shows and hides the keyboard for a view.
 */
public class KeyboardPanelHelper {

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(boolean shown);
    }

    public static void attach(Activity activity, final PanelHost panel, final OnKeyboardStateListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a keyboard that is hidden from the start raises no callback.
            private boolean lastShown;

            @Override
            public void onGlobalLayout() {
                int keyboardHeight = keyboardHeight(content);
                boolean shown = keyboardHeight > 0;
                if (shown && panel != null) {
                    panel.setPanelHeight(keyboardHeight);
                }
                if (shown != lastShown) {
                    lastShown = shown;
                    if (listener != null) {
                        listener.onKeyboardStateChanged(shown);
                    }
                }
            }
        });
    }

    /** Height the keyboard takes from the window of view, or 0 if it is not showing. */
    static int keyboardHeight(View view) {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int screenHeight = view.getRootView().getHeight();
        int covered = screenHeight - visible.bottom;
        // Covered space up to a quarter of the root height is ignored. With a root of 1920, a
        // visible bottom of 1800 gives 0, while 1100 gives 820.
        return covered > screenHeight / 4 ? covered : 0;
    }

    public static void showKeyboard(View view) {
        // Requests focus first, since the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the window works, since only its window token is used.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
