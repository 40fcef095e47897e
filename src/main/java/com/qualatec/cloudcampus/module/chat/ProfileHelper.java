/*
 * Static helpers over TIMUserProfile. They read a role from the custom field requested in
 * IMManager.init and give a face URL and a display name, with an empty string for a null profile.
 * A column count is also computed from the screen size.
 */
package com.qualatec.cloudcampus.module.chat;

import android.text.TextUtils;

import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.tencent.TIMUserProfile;

public class ProfileHelper {
    public static UserRole getUserRole(TIMUserProfile userProfile) {
        if (userProfile == null || userProfile.getCustomInfo() == null) {
            return UserRole.Visitor;
        }
        if (userProfile.getCustomInfo().containsKey("Tag_Profile_Custom_Role")) {
            // The field is decoded with the platform default charset. Values "0" to "3" map to
            // roles; any other value, or a missing key, falls through to Visitor.
            switch (new String(userProfile.getCustomInfo().get("Tag_Profile_Custom_Role"))) {
                case "0":
                    return UserRole.Parent;
                case "1":
                    return UserRole.Teacher;
                case "2":
                    return UserRole.Student;
                case "3":
                    return UserRole.Staff;
            }
        }
        return UserRole.Visitor;
    }

    public static String getFaceUrl(TIMUserProfile userProfile) {
        return null == userProfile ? "" : userProfile.getFaceUrl();
    }

    public static String getDisplayName(TIMUserProfile userProfile) {
        // Uses the nickname, or the identifier when the nickname is empty.
        return null == userProfile ? "" : TextUtils.isEmpty(userProfile.getNickName())
                ? userProfile.getIdentifier() : userProfile.getNickName();
    }


    public static int getColumnCount() {
        // Example: width 1080 and density 3 give 360. Then 360 / 5 * 2 = 144, with the division
        // done first and truncated, and 144 times the density returns 432.
        int screenWidthDP = (int) (DisplayUtils.getScreenWidth() / DisplayUtils.getScreenDensity());
        int columnCount = screenWidthDP / 5 * 2;
        return (int) (columnCount * DisplayUtils.getScreenDensity());
    }
}
