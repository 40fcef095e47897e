/*
 * Callback contract that a chat screen implements so other code can push single or full message
 * lists, send failures and retry prompts into it, and ask it to open other screens.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import com.qualatec.cloudcampus.module.chat.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

public interface ChatView {

    void changeHeaderState();

    void showRetryMessage(MessageItem item);

    void setSelect(int id);

    void reLoginSuccess();

    void addMessage(List<MessageItem> list);

    void addAllMessages(List<MessageItem> list);

    void sendMessageFail(String error);

    void galleryImages(String path);

    void skipPersonalCartActivity(String senderIdentifier);

    void skipGalleryAct(int id, ArrayList<String> array);
}
