/*
 * Conversation-list entry for a one-to-one or group chat. It builds the display title from a group
 * name or user nickname and falls back to the peer id, picks an avatar from the profile or group
 * caches, and supplies the latest displayable message for the summary line. The base constructor
 * calls findLastTimMessage before either constructor here sets the title, so that lookup reads
 * only the conversation itself.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.GroupInfoCache;
import com.qualatec.cloudcampus.module.chat.UserProfileCache;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.util.List;

public class ChatConversationItem extends ConversationItem {

    public ChatConversationItem(TIMConversation conversation, TIMGroupDetailInfo groupInfo) {
        super(conversation);
        setGroupInfo(groupInfo);
    }

    public ChatConversationItem(TIMConversation conversation, TIMUserProfile userProfile) {
        super(conversation);
        setUserInfo(userProfile);
    }

    public void setGroupInfo(TIMGroupDetailInfo groupInfo) {
        if (groupInfo != null) {
            // An empty or null group name falls back to the peer id, so the title is always
            // assigned here.
            this.title = TextUtils.isEmpty(groupInfo.getGroupName()) ? conversation.getPeer() : groupInfo.getGroupName();
        } else {
            this.title = conversation.getPeer();
        }
    }

    public void setUserInfo(TIMUserProfile userProfile) {
        if(userProfile != null) {
            this.title = TextUtils.isEmpty(userProfile.getNickName()) ? conversation.getPeer() : userProfile.getNickName();
        }else {
            this.title = conversation.getPeer();
        }
    }

    @Override
    public String getIcon() {
        String icon = "";
        // Any conversation type other than C2C and Group leaves the icon as the empty string.
        switch (conversation.getType()) {
            case C2C:
                TIMUserProfile userProfile = UserProfileCache.getInstance().getUserProfile(peer);
                // A missing cached profile or an empty face URL falls back to a fixed
                // drawable-scheme URI for the image loader.
                icon = userProfile == null || TextUtils.isEmpty(userProfile.getFaceUrl())?ImageDownloader.Scheme.DRAWABLE.wrap("2130837805") : userProfile.getFaceUrl();
                break;
            case Group:
                // Group info is looked up under the "Public" key; a miss or an empty face URL
                // falls back to a separate drawable-scheme default.
                TIMGroupDetailInfo groupInfo = GroupInfoCache.getInstance().getGroupInfo("Public", peer);
                icon = groupInfo == null || TextUtils.isEmpty(groupInfo.getFaceUrl())?ImageDownloader.Scheme.DRAWABLE.wrap("2130837893") : groupInfo.getFaceUrl();
                break;
        }
        return icon;
    }

    @Override
    public void open(Context context, String peerId) {
        ActivityNavigator.openChat(context, peerId);
    }

    @Override
    public String getSummary() {
        // With no cached last message the summary is the localized no-message string, not the
        // item's own text.
        return lastMessage == null ? ResourceUtils.getString(R.string.conversation_no_message) : lastMessage.getSummary();
    }

    @Override
    public TIMMessage findLastTimMessage() {
        // Only the 10 most recent messages are scanned; in a group where all ten are group tips,
        // null is returned just as for an empty history.
        List<TIMMessage> messages = conversation.getLastMsgs(10);
        if(messages == null || messages.isEmpty()) {
            return null;
        }
        for(TIMMessage message:messages) {
            // Group tip notices are skipped so they never become the summary; only the first
            // element's type is checked.
            if(TIMConversationType.Group.equals(getConversationType()) && TIMElemType.GroupTips.equals(message.getElement(0).getType())) {
                continue;
            }else {
                return message;
            }
        }
        return null;
    }

}
