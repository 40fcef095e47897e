/*
 * Animated own-side bubble with no real content. It wraps a locally built text message and
 * overrides sender, side, element type and conversation type, so the base binding treats it as the
 * current user's sound-style bubble in the given conversation. Its summary is empty and it never
 * shows a time header.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.UserProfileCache;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

public class PlaceholderMessageItem extends MessageItem {

    private ConversationItem conversation;

    public PlaceholderMessageItem(ConversationItem conversation) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("placeholder");
        msg.addElement(elem);
        this.message = msg;
        this.conversation = conversation;
    }

    @Override
    public int getContentId() {
        return R.id.chat_content_placeholder;
    }

    @Override
    public TIMElemType getElementType() {
        // Reporting Sound makes getBubbleBackground return a bubble drawable instead of plain
        // white.
        return TIMElemType.Sound;
    }

    @Override
    public TIMUserProfile getSenderProfile() {
        return UserProfileCache.getInstance().getCurrentUserProfile();
    }

    @Override
    public TIMConversationType getConversationType() {
        // Taken from the ConversationItem given at construction instead of from the message.
        return conversation.getConversationType();
    }

    @Override
    public void bindContent(View contentView) {
        // progressBar was set by updateStatus earlier in bindView, because isSelf is always true
        // here.
        progressBar.setVisibility(View.GONE);
        contentView.setBackgroundResource(getBubbleBackground());
        AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
        // The animation runs 100,000 ms with a 50-cycle interpolator, one fade to half alpha and
        // back every 2 seconds, and repeats without end.
        animation.setDuration(1000 * 100);
        animation.setInterpolator(new CycleInterpolator(50f));
        animation.setRepeatCount(Animation.INFINITE);
        contentView.startAnimation(animation);
    }


    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public boolean isSelf() {
        return true;
    }

    @Override
    public boolean isShowTime() {
        return false;
    }

}
