/*
 * Wraps an IM message in a display item chosen by the type of its first element: text and face
 * become text items, image and sound get their own item types.
 */
package com.qualatec.cloudcampus.module.chat;

import com.qualatec.cloudcampus.module.chat.model.ImageMessageItem;
import com.qualatec.cloudcampus.module.chat.model.MessageItem;
import com.qualatec.cloudcampus.module.chat.model.TextMessageItem;
import com.qualatec.cloudcampus.module.chat.model.VoiceMessageItem;
import com.tencent.TIMMessage;

/**
 * 消息构建工具类
 */
public class MessageFactory {

    private MessageFactory() {

    }

    public static MessageItem createMessage(TIMMessage message) {
        MessageItem item = null;
        // A null message, or a first element of any other type, gives null.
        if (message != null) {
            switch (message.getElement(0).getType()) {
                case Text:
                case Face:
                    item = new TextMessageItem(message);
                    break;
                case Image:
                    item = new ImageMessageItem(message);
                    break;
                case Sound:
                    item = new VoiceMessageItem(message);
                    break;
            }
        }
        return item;
    }
}
