package com.qualatec.cloudcampus.module.plugin.bean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.qualatec.cloudcampus.module.huanxinchat.GroupChatActivity;
import com.qualatec.cloudcampus.module.huanxinchat.PrivateChatActivity;

/**
 * One row of the old chat list: a conversation with its icon, title, last message, time and
 * unread mark. query holds "conversationId=...&type=SINGLECHAT|GROUPCHAT".
 */
public class PluginBean {
    public String title;
    public String notice;
    public String avatarUrl;
    public int iconRes;
    public long time;
    public String count;
    public int countType;
    public String query;

    public void open(Activity activity) {
        Uri params = Uri.parse("?" + query.trim());
        Class<?> screen = query.contains("SINGLECHAT") ? PrivateChatActivity.class : GroupChatActivity.class;
        activity.startActivity(new Intent(activity, screen)
                .putExtra("conversationId", params.getQueryParameter("conversationId")));
    }
}
