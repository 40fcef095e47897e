/*
 * Checks runtime permission grants through ContextCompat.
 */
package com.qualatec.cloudcampus.utils;

import android.content.Context;

public class PermissionUtils {

    /**
     * 判断给定的权限中是否有任一权限被拒绝
     *
     * @return true表示至少有一个权限被拒绝，false则可以正常操作
     */
    public static boolean isAnyPermissionDenied(Context context, String... permissions) {
        // Stops at the first denied permission; passing no permissions yields false.
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPermissionDenied(Context context, String permission) {
        // -1 is PackageManager.PERMISSION_DENIED.
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == -1;
    }
}
