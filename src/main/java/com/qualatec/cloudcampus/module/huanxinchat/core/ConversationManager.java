package com.qualatec.cloudcampus.module.huanxinchat.core;

/**
 * App-wide unread count of the old chat.
 */
public class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();
    private int unreadCount;

    public static ConversationManager getInstance() {
        return instance;
    }

    public void clearUnread() {
        unreadCount = 0;
    }
}
