/*
 * Base model for one row of the conversation list, wrapping an SDK conversation and caching its
 * latest message as a MessageItem. Subclasses supply the icon, summary, open action and the lookup
 * of the last SDK message. The constructor runs that lookup once, so later updates go through
 * setLastMessage. Items are equal by peer id and conversation type, and sort newest first by
 * last-message time.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.content.Context;

import com.qualatec.cloudcampus.module.chat.MessageFactory;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

public abstract class ConversationItem implements Comparable{

    protected String title;//好友备注或者群名
    
    protected MessageItem lastMessage;

    protected TIMConversation conversation;

    protected String peer;//群id或用户id

    public ConversationItem(TIMConversation conversation) {
        this.conversation = conversation;
        // Runs before peer is assigned, so a subclass's findLastTimMessage sees peer as null and
        // must read from conversation instead.
        createLastMessageItem();
        this.peer = conversation.getPeer();
    }

    public long getTimestamp() {
        // Items with no last message report 0, which places them after every item with a positive
        // timestamp when sorted.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    public long getUnreadCount() {
        return conversation == null ? 0 : conversation.getUnreadMessageNum();
    }

    public void markRead() {
        if(conversation != null) {
            conversation.setReadMessage();
        }
    }



    public TIMConversationType getConversationType() {
        return conversation.getType();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    //作为显示使用
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPeer() {
        return peer;
    }

    public abstract String getIcon();

    public abstract void open(Context context, String peerId);

    private void createLastMessageItem() {
        this.lastMessage = MessageFactory.createMessage(findLastTimMessage());
    }

    public abstract String getSummary();

    public abstract TIMMessage findLastTimMessage();

    public void setLastMessage(MessageItem lastMessage) {
        this.lastMessage = lastMessage;
    }

    public MessageItem getLastMessage() {
        return lastMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConversationItem that = (ConversationItem) o;
        // peer must be non-null here and in hashCode, since both dereference it.
        if (!peer.equals(that.peer)) return false;
        if(this.getConversationType() != that.getConversationType()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = peer.hashCode();
        result = 31 * result + getConversationType().hashCode();
        return result;
    }

    @Override
    public int compareTo(Object o) {
        if(o instanceof ConversationItem) {
            ConversationItem otherConversation = (ConversationItem)o;
            // The reversed difference gives descending order: another item at 200 against this one
            // at 100 gives a gap of 100 and returns 1, so this item sorts after the newer one.
            long timeGap = otherConversation.getTimestamp() - getTimestamp();
            if(timeGap > 0) {
                return 1;
            }else if(timeGap < 0) {
                return -1;
            }
            return 0;
        }else {
            // Comparing against anything other than a ConversationItem throws ClassCastException.
            throw new ClassCastException();
        }
    }

}
