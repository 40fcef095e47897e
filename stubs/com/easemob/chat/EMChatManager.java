// Stand-in for the Easemob chat SDK (com.easemob.chat.EMChatManager): the conversations, by user or group id, kept in
// memory (module/huanxinchat only).
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, EMConversation> conversations = new HashMap<>();

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, EMGroupManager.getInstance().getGroup(id) != null);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public boolean deleteConversation(String id, boolean isGroup, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }
}
