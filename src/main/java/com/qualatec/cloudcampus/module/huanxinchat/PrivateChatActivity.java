/*
 * Provides the one-to-one chat screen on top of ChatActivity: it supplies the title from the
 * contact list, filters the history it shows, and handles the back key and closing. A message
 * whose sender equals the current user id but whose direction is RECEIVE is dropped from paged
 * history and from the last-message lookup. The boolean intent extra "fromChatListActivity", read
 * in initData, decides whether closing the screen starts MainActivity.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.easemob.chat.EMMessage;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.config.type.AccountConfig;
import com.qualatec.cloudcampus.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import d.a.b_2;

/**
 * 私聊界面
 */
public class PrivateChatActivity extends ChatActivity {

    public static final String TAG = PrivateChatActivity.class.getSimpleName();
    /**
     * Defaults to false, so closing starts MainActivity unless the launching intent passed true.
     */
    private boolean fromChatListActivity = false;
    @Override
    public void onRetry() {
        // A retry resends the pending messages through the inherited sendPendingMessages.
        sendPendingMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offline indicator is refreshed on every resume, keyed by conversationTitle.
        setOfflineVisible(AccountConfig.getInstance().isOffline(conversationTitle));
    }

    /**
     * 获取会话名称
     */
    @Override
    public String getConversationTitle(String conversationId) {
        // An unknown contact gives an empty title rather than null.
        return ContactManager.getInstance().getUser(conversationId) != null ? ContactManager.getInstance().getUser(conversationId).getUserName() : "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fromChatListActivity = getIntent().getBooleanExtra("fromChatListActivity",false);
    }

    /**
     *  加载历史记录
     */
    @Override
    protected List<EMMessage> loadMessagesBefore(String msgId, int pageSize) {
        List<EMMessage>  messages = conversation.loadMoreMsgFromDB(msgId, pageSize);
        List<EMMessage>  list = new ArrayList<EMMessage>();
        // Keeps every message except those sent from the current user id but marked RECEIVE, so
        // the result can be shorter than pageSize; e.g. a page of 20 with 2 such messages returns
        // 18.
        for (int i = 0; i < messages.size(); i ++) {
            if (messages.get(i).getFrom().equals(String.valueOf(AccountManager.getInstance().getUserId())) && messages.get(i).direct == EMMessage.Direct.RECEIVE) {
                continue;
            }
            list.add(messages.get(i));
        }
        b_2.b("loadMoreMgFromDB  messages is : " + messages);
        return list;
    }

    @Override
    public EMMessage getLastMessage() {
        EMMessage lastMessage = conversation.getLastMessage();
        // Applies the same rule as loadMessagesBefore: a last message sent from our own id but
        // marked RECEIVE is reported as no message (null).
        if (lastMessage.getFrom().equals(String.valueOf(AccountManager.getInstance().getUserId())) && lastMessage.direct == EMMessage.Direct.RECEIVE) {
            return null;
        }
        return conversation.getLastMessage();
    }

    @Override
    protected boolean isGroupChat() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open input panel and consumes the key; only when no panel is
            // shown does default back handling run.
            if (inputBar.isPanelShown()) {
                inputBar.hidePanel();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Runs before super.finish, handing the conversation id to the input bar and possibly
        // starting MainActivity.
        loadConversation();
        super.finish();
    }

    private void loadConversation() {
        inputBar.onFinish(conversationId);
        // When the screen was not opened from the chat list, closing it starts MainActivity.
        if(!fromChatListActivity)
            startActivity(new Intent(this, MainActivity.class));
    }

}
