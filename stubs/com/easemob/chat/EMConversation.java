// Stand-in for the Easemob chat SDK (com.easemob.chat.EMConversation): a conversation's messages, oldest first, kept
// in memory (module/huanxinchat only).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final boolean group;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public int getMsgCount() {
        return messages.size();
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Nothing counts unread messages here, so there is nothing to reset. */
    public void resetUnreadMsgCount() {
    }

    /** Up to {@code count} messages before the one with {@code msgId}, oldest first. */
    public List<EMMessage> loadMoreMsgFromDB(String msgId, int count) {
        int end = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                end = i;
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - count), end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String msgId, int count) {
        return loadMoreMsgFromDB(msgId, count);
    }
}
