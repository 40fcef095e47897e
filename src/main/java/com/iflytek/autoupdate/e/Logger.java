/*
 * Thin wrappers over android.util.Log at info and error level, using the caller's own tag.
 */
package com.iflytek.autoupdate.e;

import android.util.Log;

/**
 * Log output of the update library.
 */
public class Logger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
