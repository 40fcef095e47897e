/*
 * Event asking to sync a message red dot for a key, an optional path and an update flag.
 */
package com.qualatec.cloudcampus.model;

/**
 * 同步更新消息红点
 */

public class SyncCountEvent {
    public String key = "";
    public String path;
    public boolean isUpdate;

    public SyncCountEvent(String key, boolean isUpdate) {
        this.key = key;
        this.isUpdate = isUpdate;
    }

    public SyncCountEvent(String key, String path, boolean isUpdate) {
        this.key = key;
        this.path = path;
        this.isUpdate = isUpdate;
    }

    /**
     * This form keeps key as an empty string and path as null. toString then prints key='' and
     * path='null'.
     */
    public SyncCountEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    @Override
    public String toString() {
        return "EventCount{" +
                "key='" + key + '\'' +
                ", path='" + path + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
