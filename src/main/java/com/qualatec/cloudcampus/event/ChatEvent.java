package com.qualatec.cloudcampus.event;

/**
 * A chat list change; key names what changed (e.g. "groupChat").
 */
public class ChatEvent {
    public String key;
    public boolean isUpdate;

    public ChatEvent(String key, boolean isUpdate) {
        this.key = key;
        this.isUpdate = isUpdate;
    }
}
