/*
 * Takes the icon id straight from the host app's ApplicationInfo, so it follows whatever icon the
 * manifest sets.
 */
package com.iflytek.autoupdate.e;

import android.content.Context;

/**
 * The app's launcher icon for update notifications (0 if it has none).
 */
public class IconProvider {
    public static int getIconResId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
