package com.qualatec.cloudcampus.module.huanxinchat.core;

import com.easemob.chat.EMMessage;

/**
 * Text of a chat message for copying.
 */
public class MessageUtil {
    public static String getMessageText(EMMessage message) {
        return message.getBody() == null ? "" : String.valueOf(message.getBody());
    }
}
