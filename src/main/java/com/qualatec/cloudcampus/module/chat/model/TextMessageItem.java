/*
 * Chat bubble for a plain text message, built from a received SDK message or from a string for
 * sending. Binding sets the text, the role-dependent bubble and text color, and clickable links.
 * It also adds a long-press dialog whose first item copies the text. The list summary is the text
 * itself, prefixed with the sender's name for other people's group messages.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.text.TextUtils;
import android.view.View;

import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.ProfileHelper;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

public class TextMessageItem extends MessageItem {


    public TextMessageItem(TIMMessage msg) {
        this.message = msg;
    }

    public TextMessageItem(String txt) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(txt);
        msg.addElement(elem);
        this.message = msg;
    }

    @Override
    public int getContentId() {
        return R.id.chat_content_text;
    }

    @Override
    public void bindContent(final View content) {
        // A null view is ignored rather than failing the whole row bind.
        if (content != null) {
            RichTextView richTextView = (RichTextView) content;
            richTextView.setText(getText());
            richTextView.setBackgroundResource(getBubbleBackground());
            richTextView.setTextColor(ResourceUtils.getColor(getTextColor()));
            SpanUtils.linkify(richTextView);
            // The listener is replaced on each bind, so a recycled view copies the text of the
            // item bound to it last.
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtils.showItemDialog(content.getContext(), R.array.chat_dialog_copy, new DialogUtils.DialogItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Only the first dialog entry is handled; other choices do nothing.
                            switch (position) {
                                case 0:
                                    ClipboardUtil.copyText(getText());
                                    break;
                            }
                        }
                    });
                    return true;
                }
            });
        }
    }

    @Override
    public String getSummary() {
        // C2C and own group messages summarize as the raw text; a group message "hi" from a sender
        // with an empty nickname gives "<identifier>：hi".
        if(TIMConversationType.C2C.equals(getConversationType())) {
            return getText();
        }else if(TIMConversationType.Group.equals(getConversationType()) && !isSelf()) {
            StringBuilder builder = new StringBuilder();
            TIMUserProfile profile = getSenderProfile();
            if(profile != null) {
                String name = TextUtils.isEmpty(profile.getNickName()) ?profile.getIdentifier() : profile.getNickName();
                builder.append(name).append("：").append(getText());
                return builder.toString();
            }
            return getText();
        }
        return getText();
    }

    public int getTextColor() {
        // Colors pair with getBubbleBackground: own C2C text is white, and in groups a teacher
        // sender gets white text on either side.
        if(TIMConversationType.C2C.equals(getConversationType())) {
            return isSelf() ? R.color.white : R.color.black;
        }else if(TIMConversationType.Group.equals(getConversationType())) {
            TIMUserProfile profile = getSenderProfile();
            if(profile != null) {
                UserRole role = ProfileHelper.getUserRole(profile);
                return UserRole.Teacher.equals(role) ? R.color.white : R.color.black;
            }
        }
        // This fallback covers group senders with a null profile and any other conversation type.
        return R.color.black;
    }

    @Override
    public void onAttach() {
    }

    private String getText() {
        // Assumes the first element is a text element; another type throws ClassCastException.
        return ((TIMTextElem) message.getElement(0)).getText();
    }


}
