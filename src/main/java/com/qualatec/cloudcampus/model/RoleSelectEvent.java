/*
 * Event carrying a UserRole and a tag list. The list reference is stored as given, so later
 * changes by the sender show through.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.thrift.cloudcampus.UserRole;

import java.util.ArrayList;

/**
 * 成长圈身份选择事件
 */

public class RoleSelectEvent {
    public UserRole role;
    public ArrayList<String> tags;

    public RoleSelectEvent(UserRole role, ArrayList<String> tags) {
        this.role = role;
        this.tags = tags;
    }
}
