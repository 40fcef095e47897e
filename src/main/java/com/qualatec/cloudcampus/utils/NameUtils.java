/*
 * Joins a user's nick name and tag into one display string, treating missing parts as empty.
 */
package com.qualatec.cloudcampus.utils;

import com.qualatec.thrift.cloudcampus.UserInfo;

/**
 * Name shown for a user: nick name followed by the role tag, e.g. "张三老师".
 */
public class NameUtils {

    public static String getDisplayName(UserInfo user) {
        if (user == null) {
            return "";
        }
        String name = user.nickName == null ? "" : user.nickName;
        // A null nick name with tag "老师" gives just "老师"; a null tag leaves the name alone.
        return user.tag == null ? name : name + user.tag;
    }
}
