/*
 * Callback contract for a conversation list screen: adding one or all conversations, progress and
 * empty states, change notices, and postUpdate for handing the screen a Runnable to run.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import com.qualatec.cloudcampus.module.chat.model.ConversationItem;

import java.util.List;

public interface ConversationView {

    void addConversation(ConversationItem conversationItem);

    void addAllConversation(List<ConversationItem> list);

    void showProgress();

    void hideProgress();

    void showContent();

    void notifyDataChange();

    void emptyConversation();

    void postUpdate(Runnable update);
}
