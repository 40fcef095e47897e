package com.qualatec.cloudcampus.module.huanxinchat.core;

import com.easemob.chat.EMMessage;

/**
 * A chat message arrived.
 */
public class NewMessageEvent {
    public final EMMessage message;

    public NewMessageEvent(EMMessage message) {
        this.message = message;
    }
}
