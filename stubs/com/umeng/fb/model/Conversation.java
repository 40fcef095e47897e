// Stand-in for the Umeng feedback SDK (com.umeng.fb.model.Conversation): keeps the user's replies in memory; sync
// marks the ones added since the last sync as sent and reports them. With no feedback service, no developer reply
// ever comes back.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Conversation {
    private final List<Reply> replies = new ArrayList<>();
    private final List<Reply> unsent = new ArrayList<>();

    public void addUserReply(String content) {
        Reply reply = new Reply(content, "R" + UUID.randomUUID(), "user_reply", System.currentTimeMillis(), "text_reply", -1f);
        replies.add(reply);
        unsent.add(reply);
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<>(unsent);
        unsent.clear();
        listener.onSendUserReply(sent);
    }
}
