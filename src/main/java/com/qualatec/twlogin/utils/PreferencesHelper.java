/*
 * Stores and reads values in the private SharedPreferences file twlogin. The typed accessor is
 * chosen by the runtime class of the argument: a Set goes through the string-set methods, and
 * anything else is cast to String.
 */
package com.qualatec.twlogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The login library's own preferences file. Values are strings or string sets; a value is read
 * back with the type of the default given.
 */
public class PreferencesHelper {
    private static final String FILE_NAME = "twlogin";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // A value that is neither a Set nor a String throws ClassCastException here.
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background and returns at once, while a getParam made right
        // after already sees the new value in memory.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static Object getParam(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Set) {
            return sp(context).getStringSet(key, (Set<String>) defaultValue);
        }
        return sp(context).getString(key, (String) defaultValue);
    }
}
