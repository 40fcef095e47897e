/*
 * Carries the role a user registered with and the account names returned for it.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.thrift.cloudcampus.UserRole;

import java.util.ArrayList;

/**
 * Registration in a class succeeded: the role taken and the account names the server returned.
 */
public class MemberRegisteredEvent {
    public final UserRole role;
    public final ArrayList<String> accounts;

    /**
     * The list is stored as given, not copied, so later changes to it show through accounts.
     */
    public MemberRegisteredEvent(UserRole role, ArrayList<String> accounts) {
        this.role = role;
        this.accounts = accounts;
    }
}
