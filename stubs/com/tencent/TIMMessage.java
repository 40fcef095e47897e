// Stand-in for the Tencent IM SDK (com.tencent.TIMMessage): a message of the local in-memory store. A new message is
// composed by the logged-in user; TIMConversation.sendMessage stamps and stores it, and each recipient's
// conversation gets its own copy.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private List<TIMElem> elements = new ArrayList<>();
    private long uniqueId = ids.incrementAndGet();
    private String sender = TIMManager.getInstance().getLoginUser();
    private boolean self = true;
    private long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        // Never null here because a profile is made on demand, whereas the SDK's returns null when
        // it holds no profile for the sender.
        return TIMFriendshipManager.getInstance().profile(sender);
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return conversation != null && conversation.messages.remove(this);
    }

    /** Marks the message sent by {@code from} into {@code to} now, with its images published. */
    void stamp(String from, TIMConversation to) {
        sender = from;
        conversation = to;
        timestamp = System.currentTimeMillis() / 1000;
        status = TIMMessageStatus.SendSucc;
        for (TIMElem elem : elements) {
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).upload();
            }
        }
    }

    /** The copy a recipient's conversation keeps. */
    TIMMessage copyFor(TIMConversation to, String owner) {
        TIMMessage copy = new TIMMessage();
        copy.elements = elements;
        copy.uniqueId = uniqueId;
        copy.sender = sender;
        copy.self = sender.equals(owner);
        copy.timestamp = timestamp;
        copy.status = status;
        copy.conversation = to;
        return copy;
    }
}
