/*
 * Group-chat variant of ChatActivity. It takes the title from the group's name, loads older
 * history through the conversation's group query, reports itself as a group chat, and sends the
 * right title button to the group info screen. The back key first closes an open input panel. For
 * any other key, or a back press with no open panel, the input bar's draft is saved under
 * conversationId before the base class handles the key.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.view.KeyEvent;
import android.view.View;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.report.ReportEvent;
import com.qualatec.cloudcampus.ui.ActivityLauncher;

import java.util.List;

/**
 * 群聊页面
 */
public class GroupChatActivity extends ChatActivity {
    private static final String TAG = GroupChatActivity.class.getSimpleName();


    @Override
    public void initTitleBar() {
        showBackButton();
        setOfflineVisible(conversationTitle);
        setRightImage(R.drawable.group_chat_detail);
    }

    @Override
    public String getConversationTitle(String conversationId) throws NullPointerException{
        EMGroup group = ContactManager.getInstance().getGroup(conversationId);
        // A missing group gives an empty title rather than null.
        return group != null ? group.getGroupName() : "";
    }

    @Override
    protected List<EMMessage> loadMessagesBefore(String msgId, int pageSize) {
        List<EMMessage> messages = conversation.loadMoreGroupMsgFromDB(msgId, pageSize);
        d.a.b_2.b("loadMoreMgFromDB  messages is : " + messages);
        return messages;
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }

    @Override
    public void onRightClick(View v) {
        //进入群聊详情
        ReportEvent.GROUP_PAGE_START_GROUP_INFO.report();
        ActivityLauncher.launchGroupInfo(this, conversationId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && inputBar != null
                && inputBar.isPanelVisible()) {
            // Returning true consumes the back press, so the screen stays open and only the panel
            // closes.
            inputBar.hidePanel();
            return true;
        }
        inputBar.saveDraft(conversationId);
        return super.onKeyDown(keyCode, event);
    }
}
