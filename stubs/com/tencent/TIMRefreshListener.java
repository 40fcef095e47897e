// Stand-in for the Tencent IM SDK (com.tencent.TIMRefreshListener): told when the conversation list was (re)loaded.
package com.tencent;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
