/*
 * Base for every chat bubble model: wraps one SDK message and binds it into a recycler row holding
 * avatar, nickname, timestamp, send status and a content container. bindView shows only the child
 * whose id matches getContentId and hands it to bindContent. Sender lookup, bubble background and
 * conversation type come from shared methods that subclasses may override. setPreviousMessage must
 * run before binding for the time header to follow the 3-minute rule.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.ProfileHelper;
import com.qualatec.cloudcampus.module.chat.UserProfileCache;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;

public abstract class MessageItem {
    
    /**
     * Set by each subclass constructor; most methods here dereference it without a null check.
     */
    protected TIMMessage message;
    /**
     * Captured from the holder only when binding an own message, which hideStatus and subclasses
     * rely on.
     */
    protected ProgressBar progressBar;
    private View retryView;
    protected final String tag = "Message";
    /**
     * Defaults to false, so the time header stays hidden unless setPreviousMessage enables it.
     */
    private boolean showTime;

    public TIMMessage getMessage() {
        return message;
    }

    public int getLayoutRes() {
        // Own messages use the self layout, which must hold the progress and retry views that
        // updateStatus reads.
        return isSelf() ? R.layout.item_chat_self_message : R.layout.item_chat_other_message;
    }

    public void bindView(RecyclerViewHolder holder) {
        //我且消息状态有以下三种：发送中、发送失败、发送成功
        updateStatus(holder);

        bindAvatar(holder);

        bindNickName(holder);

        bindTime(holder);

        ViewGroup contentContainer = (ViewGroup) holder.getView(R.id.chat_content_container);
        // Children are hidden rather than removed because a recycled row keeps every content
        // type's view; without the GONE branch a previous item's content would remain visible.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            View childAt = contentContainer.getChildAt(i);
            if (childAt.equals(holder.getView(getContentId()))) {
                childAt.setVisibility(View.VISIBLE);
                bindContent(childAt);
            } else {
                childAt.setVisibility(View.GONE);
            }
        }
        // C2C rows get 7dp vertical padding on the main layout; group rows keep the layout's own
        // padding.
        if(TIMConversationType.C2C.equals(getConversationType())) {
            LinearLayout mainLayout = (LinearLayout) holder.getView(R.id.item_chat_main_ll);
            mainLayout.setPadding(0
                    , DisplayUtils.dp2px(7.0F)
                    , 0
                    , DisplayUtils.dp2px(7.0F));
        }
    }

    private void updateStatus(RecyclerViewHolder holder) {
        if (isSelf()) {
            progressBar = (ProgressBar) holder.getView(R.id.chat_content_progress);
            retryView = holder.getView(R.id.chat_content_retry);
            // Statuses other than the three handled leave both views as the recycled row had them.
            switch (getStatus()) {
                case Sending:
                    progressBar.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);
                    break;
                case SendSucc:
                    progressBar.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    break;
                case SendFail:
                    progressBar.setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void bindAvatar(RecyclerViewHolder holder) {
        CircleUrlImageView avatarImageView = (CircleUrlImageView) holder.getView(R.id.ico_avatar);
        avatarImageView.setUrl(ProfileHelper.getFaceUrl(getSenderProfile()));
    }

    private void bindTime(RecyclerViewHolder holder) {
        View timeLayout = holder.getView(R.id.chat_time_layout);
        if (showTime) {
            timeLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.item_chat_time_tv, DateUtils.formatTimestamp(message.timestamp()));
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    private void bindNickName(RecyclerViewHolder holder) {
        TIMUserProfile profile = getSenderProfile();
        if(profile != null) {
            // With no profile, the raw sender id is shown instead of a display name.
            holder.setText(R.id.chat_nick_name, ProfileHelper.getDisplayName(profile));
        }else {
            holder.setText(R.id.chat_nick_name, message.getSender());
        }
        // In C2C chats the nickname is hidden and the content container's margins are zeroed.
        if(getConversationType().equals(TIMConversationType.C2C)) {
            holder.setVisible(R.id.chat_nick_name, false);
            RelativeLayout.LayoutParams rl =
                    (RelativeLayout.LayoutParams) holder.getView(R.id.chat_content_container).getLayoutParams();
            rl.setMargins(0, 0, 0, 0);
        }
    }

    public abstract int getContentId();

    public abstract void bindContent(View content);

    protected int getBubbleBackground() {
        // Only sound, text and face elements get a bubble drawable; any other element type, or a
        // group message whose sender profile is null, gets plain white.
        if (TIMElemType.Sound.equals(getElementType())
                || TIMElemType.Text.equals(getElementType())
                || TIMElemType.Face.equals(getElementType())) {
            if (TIMConversationType.C2C.equals(getConversationType())) {
                // In C2C, own messages use the right teacher drawable regardless of role, and the
                // other side uses the plain left bubble.
                if (isSelf()) {
                    return R.drawable.chat_voice_right_teacher;
                } else {
                    return R.drawable.chat_voice_left;
                }
            } else {
                TIMUserProfile profile = getSenderProfile();
                if (profile != null) {
                    // In groups the sender's role picks the variant: a teacher gets the teacher
                    // bubble on either side, and any other role gets the plain one.
                    UserRole role = ProfileHelper.getUserRole(profile);
                    if (isSelf()) {
                        return UserRole.Teacher.equals(role) ? R.drawable.chat_voice_right_teacher : R.drawable.chat_voice_right;
                    } else {
                        return UserRole.Teacher.equals(role) ? R.drawable.chat_voice_left_teacher : R.drawable.chat_voice_left;
                    }
                }
            }
        }
        return R.color.white;
    }

    //用于显示在会话列表中
    public abstract String getSummary();

    public boolean isSelf() {
        return message.isSelf();
    }

    public void onAttach() {
        //override this if it is necessary
    }

    public void recall() {
        if(message != null) {
            // Removes the message through the SDK; this item still keeps its reference.
            message.remove();
        }
    }

    public boolean isShowTime() {
        return showTime;
    }
//    3分钟一个判断展示时间
    public void setPreviousMessage(TIMMessage previous) {
        if (previous == null) {
            showTime = true;
        } else {
            // Timestamps are compared in seconds: messages 200 s apart give 200 > 180 and show the
            // time, while 120 s or exactly 180 s apart hide it.
            showTime = (message.timestamp() - previous.timestamp()) > 3 * 60 ? true : false;
        }
    }

    public TIMMessageStatus getStatus() {
        return message.status();
    }

    public TIMConversationType getConversationType() {
        return message.getConversation().getType();
    }

    public TIMElemType getElementType() {
        return message.getElement(0).getType();
    }

    public long getTimestamp() {
        return message.timestamp();
    }

    public String getSenderId() {
        if(isSelf()){
            // Own messages read the id from the current user's cached profile rather than from the
            // message.
            return UserProfileCache.getInstance().getCurrentUserProfile().getIdentifier();
        }
        return message.getSenderProfile().getIdentifier();
    }

    public TIMUserProfile getSenderProfile() {
        // Own and C2C messages are resolved through the profile cache by sender id; only other
        // people's group messages use the profile attached to the message.
        if (isSelf() || TIMConversationType.C2C.equals(getConversationType())) {
            return UserProfileCache.getInstance().getUserProfile(message.getSender());
        }
        return message.getSenderProfile();
    }
    
    /**
     * Only affects views captured by the last updateStatus of an own message; before that it does
     * nothing.
     */
    public void hideStatus() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }
    
}
