package com.qualatec.cloudcampus.module.huanxinchat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.qualatec.cloudcampus.module.huanxinchat.core.ChatMessageListener;
import com.qualatec.cloudcampus.module.plugin.bean.PluginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The old chat's access to its SDK. The SDK stand-in keeps conversations and groups in memory
 * and has no server, so no conversation list is known and sending fails.
 */
public class ContactManager {
    private static final ContactManager instance = new ContactManager();

    public static ContactManager getInstance() {
        return instance;
    }

    public List<PluginBean> getConversations() {
        return new ArrayList<>();
    }

    public EMConversation getConversation(String conversationId) {
        return EMChatManager.getInstance().getConversation(conversationId);
    }

    /**
     * The conversation with one user; its user name is the peer's id.
     */
    public EMConversation getUser(String conversationId) {
        return getConversation(conversationId);
    }

    public EMGroup getGroup(String groupId) {
        return EMGroupManager.getInstance().getGroup(groupId);
    }

    public EMGroup fetchGroup(String groupId) {
        return getGroup(groupId);
    }

    public void reconnect() {
    }

    public void sendText(String content, String conversationId, boolean isGroup, ChatMessageListener listener) {
        listener.onSendError(-1, "no chat server");
    }

    public void sendImage(String path, String conversationId, boolean isGroup, ChatMessageListener listener) {
        listener.onSendError(-1, "no chat server");
    }

    public void resendMessage(EMMessage message, ChatMessageListener listener) {
        listener.onSendError(-1, "no chat server");
    }
}
