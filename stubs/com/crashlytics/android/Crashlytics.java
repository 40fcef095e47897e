// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): only reports logs and caught exceptions to the
// Crashlytics service; with no such service these calls do nothing.
package com.crashlytics.android;

public class Crashlytics {
    public static void log(String message) {
    }

    public static void logException(Throwable throwable) {
    }
}
