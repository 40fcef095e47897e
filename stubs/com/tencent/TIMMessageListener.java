// Stand-in for the Tencent IM SDK (com.tencent.TIMMessageListener): told of messages received.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** @return true to stop later listeners from seeing the messages */
    boolean onNewMessages(List<TIMMessage> messages);
}
