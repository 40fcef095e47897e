/*
 * Wraps android.util.Log so that every call checks the shared static isOn flag first; while the
 * flag is false, which is its default, none of the four levels writes anything.
 */
package com.qualatec.twlogin.utils;

import android.util.Log;

/**
 * Logcat output of the login library; nothing is written unless TWLoginManager.setDebug(true)
 * switched it on.
 */
public class DLog {
    public static boolean isOn = false;

    public static void d(String tag, String msg) {
        if (isOn) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isOn) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isOn) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isOn) Log.e(tag, msg);
    }
}
