// Stand-in for the Tencent IM SDK (com.tencent.TIMManager): a local in-memory IM. Login needs the signature the IM
// service holds for the account (TIMServerApi, set by the app's backend); each user has their own conversations; a
// message sent is kept in the sender's conversation and copied into each recipient's (the peer, or the other group
// members), where it counts as unread or, for the logged-in user, goes to the message listeners. Callbacks run on
// the calling thread, except the group members' (TIMGroupManager).
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_SIG_INVALID = 70001;
    static final int ERR_IO = 6004;

    private static final TIMManager instance = new TIMManager();

    private String loginUser = "";
    private final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMRefreshListener refreshListener;
    private TIMUserStatusListener userStatusListener;
    TIMGroupAssistantListener groupAssistantListener;

    public static TIMManager getInstance() {
        return instance;
    }

    // Logging, reporting and storage switches: the local store neither logs, reports nor persists.
    public void setLogLevel(TIMLogLevel level) {
    }

    public void disableAutoReport() {
    }

    public void disableCrashReport() {
    }

    public void enableGroupInfoStorage(boolean enable) {
    }

    public void initFriendshipSettings(long flags, List<String> customFields) {
    }

    public void init(Context context) {
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    /** Logs in; a login as another user while one is logged in takes that user offline. */
    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callBack) {
        // sdkAppId is never checked here; only the signature stored through TIMServerApi for the
        // identifier decides the login.
        if (!TIMServerApi.validSig(user.getIdentifier(), userSig)) {
            callBack.onError(ERR_SIG_INVALID, "user signature is not valid");
            return;
        }
        // The SDK calls onForceOffline on the other device where the same account has just logged
        // in. Here it fires on this client, and only when a different identifier logs in over the
        // current one.
        if (!loginUser.isEmpty() && !loginUser.equals(user.getIdentifier()) && userStatusListener != null) {
            userStatusListener.onForceOffline();
        }
        loginUser = user.getIdentifier();
        // onSuccess and both refresh callbacks run before login returns, while the SDK reports
        // them later, after its server answers.
        callBack.onSuccess();
        if (refreshListener != null) {
            refreshListener.onRefresh();
            refreshListener.onRefreshConversation(getConversionList());
        }
    }

    public void logout() {
        loginUser = "";
    }

    /** The logged-in identifier, "" when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    public List<TIMConversation> getConversionList() {
        return new ArrayList<>(store(loginUser).values());
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(loginUser, type, peer);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return store(loginUser).remove(type + ":" + peer) != null;
    }

    private Map<String, TIMConversation> store(String owner) {
        Map<String, TIMConversation> store = stores.get(owner);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(owner, store);
        }
        return store;
    }

    /** The owner's conversation with the peer, created on first use; opening a group conversation joins the group. */
    TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> store = store(owner);
        TIMConversation conversation = store.get(type + ":" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            store.put(type + ":" + peer, conversation);
            if (type == TIMConversationType.Group) {
                TIMGroupManager.getInstance().join(peer, owner);
            }
        }
        return conversation;
    }

    /** Copies a message just sent in {@code from} into the conversation of each recipient. */
    void deliver(TIMConversation from, TIMMessage message) {
        boolean group = from.getType() == TIMConversationType.Group;
        String sender = message.getSender();
        List<String> recipients = group ? TIMGroupManager.getInstance().members(from.getPeer())
                : Collections.singletonList(from.getPeer());
        for (String recipient : recipients) {
            TIMConversation to = conversation(recipient, from.getType(), group ? from.getPeer() : sender);
            if (to == from && group) {
                continue; // the sender's own group conversation already has it
            }
            TIMMessage received = message;
            if (to != from) {
                received = message.copyFor(to, recipient);
                to.messages.add(received);
            }
            if (recipient.equals(loginUser)) {
                notifyNewMessage(received);
            } else {
                to.unread++;
            }
        }
    }

    private void notifyNewMessage(TIMMessage message) {
        List<TIMMessage> list = new ArrayList<>(Collections.singletonList(message));
        for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
            if (listener.onNewMessages(list)) {
                break;
            }
        }
    }
}
