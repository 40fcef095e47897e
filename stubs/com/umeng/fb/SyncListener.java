// Stand-in for the Umeng feedback SDK (com.umeng.fb.SyncListener): result of syncing a feedback conversation.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    void onReceiveDevReply(List<Reply> replies);

    void onSendUserReply(List<Reply> replies);
}
