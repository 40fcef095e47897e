// Stand-in for the Tencent IM SDK (com.tencent.TIMConversation): one user's conversation with a peer (user or group)
// in the local in-memory store; keeps its messages oldest first and counts the unread ones.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }

    /** Up to {@code count} latest messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return page(messages.size(), count);
    }

    /** Up to {@code count} messages older than {@code last} (the latest when null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        int end = last == null ? -1 : messages.indexOf(last);
        callBack.onSuccess(page(end < 0 ? messages.size() : end, count));
    }

    private List<TIMMessage> page(int end, long count) {
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        return page;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        String from = manager.getLoginUser();
        if (from.isEmpty()) {
            message.status = TIMMessageStatus.SendFail;
            callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        message.stamp(from, this);
        messages.add(message);
        manager.deliver(this, message);
        // onSuccess runs before sendMessage returns, unlike the SDK, which calls back only once
        // its server has taken the message.
        callBack.onSuccess(message);
    }
}
