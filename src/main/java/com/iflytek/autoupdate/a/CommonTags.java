/*
 * Single shared log tag constant for the update library.
 */
package com.iflytek.autoupdate.a;

/**
 * Log tag of the update library.
 */
public class CommonTags {
    public static final String TAG = "AutoUpdate";
}
