/*
 * Static wrappers over Environment. The state check is true only for MEDIA_MOUNTED, which excludes
 * read-only mounts, and the path returned is absolute.
 */
package com.iflytek.autoupdate.e;

import android.os.Environment;

/**
 * Whether shared storage can be written, and where it is.
 */
public class StorageUtil {
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
