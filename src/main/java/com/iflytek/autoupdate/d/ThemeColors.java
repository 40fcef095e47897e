/*
 * Constant colours, black for the title and dark grey for progress, served from one eagerly
 * created shared instance.
 */
package com.iflytek.autoupdate.d;

import android.graphics.Color;

/**
 * Text colours of the old-style download notification.
 */
public class ThemeColors {
    private static final ThemeColors instance = new ThemeColors();

    public static ThemeColors getInstance() {
        return instance;
    }

    public int getTitleColor() {
        return Color.BLACK;
    }

    public int getProgressColor() {
        return Color.DKGRAY;
    }
}
