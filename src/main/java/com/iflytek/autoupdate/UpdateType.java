/*
 * Four update modes; NoNeed is the default of UpdateInfo's type field.
 */
package com.iflytek.autoupdate;

/**
 * How an update is offered: not needed, recommended, forced, or installed without asking.
 */
public enum UpdateType {
    NoNeed, Recommend, Force, UpdateDirect
}
