/*
 * Keeps the in-memory conversation list for chat as a singleton. reload waits for the SDK's
 * conversation list, C2C user profiles and public groups. It then builds an item per conversation
 * on a computation thread and appends items on the main thread. On completion it adds read-marked
 * items for public groups that have no conversation and posts the top item on EventBus. Later
 * messages go through updateMessage or onNewMessage, which update or create the item, move it to
 * the front, keep the newer of duplicates, refresh hasUnread and post again. items stays null
 * until the first reload emits, and append and prepend do nothing while it is null.
 */
package com.qualatec.cloudcampus.module.chat;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.module.chat.model.ChatConversationItem;
import com.qualatec.cloudcampus.module.chat.model.ConversationItem;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ConversationManager {
    private static ConversationManager instance;
    /**
     * Null until reload's combine step runs; each reload then swaps in a new list.
     */
    private List<ConversationItem> items;//消息列表
    /**
     * Group peers that already have an item; markGroupsRead skips these.
     */
    private List<String> readGroupIds;//会话列表中已有的群
    private boolean hasUnread;

    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新会话列表
     */
    public void reload() {
        // Filled as a side effect of the first source; getUserProfiles is handed this same list
        // object.
        ArrayList<String> users = new ArrayList<>();
        hasUnread = false;
        Observable.combineLatest(
                Observable.<List<TIMConversation>>create(subscriber -> {
                    List<TIMConversation> conversations = TIMManager.getInstance().getConversionList();
                    users.addAll(UserProfileCache.getInstance().getC2cPeers(conversations));
                    subscriber.onNext(conversations);
                    subscriber.onCompleted();
                })
                        .flatMap(conversations -> Observable.just(conversations)),
                UserProfileCache.getInstance().getUserProfiles(users),//拉取C2C会话用户的Profile
                GroupInfoCache.getInstance().refreshPublicGroups(),//拉取公开群
                (conversations, timUserProfiles, flag) -> {
                    // The lists are replaced only once all three sources have emitted, so the
                    // previous list stays visible until then.
                    items = new ArrayList<>();
                    readGroupIds = new ArrayList<>();
                    return conversations;
                })
                .observeOn(Schedulers.computation())
                .flatMap(conversations -> Observable.from(conversations))
                .map((TIMConversation conversation) -> createItem(conversation))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ConversationItem item) -> {
                    // createItem gives null for conversation types other than C2C and Group; those
                    // are skipped.
                    if (item != null) {
                        appendItem(item);
                        if (!hasUnread) {
                            hasUnread = item.getUnreadCount() > 0;
                        }
                        if (TIMConversationType.Group.equals(item.getConversationType())) {
                            readGroupIds.add(item.getPeer());
                        }
                    }
                }, throwable -> {
                }, new Action0() {
                    @Override
                    public void call() {
                        markGroupsRead();
                        notifyChanged();
                    }
                });
    }

    /**
     * 创建一个会话Item
     */
    private ConversationItem createItem(TIMConversation conversation) {
        ConversationItem item = null;
        if (conversation.getType().equals(TIMConversationType.C2C)) {
            TIMUserProfile userProfile = UserProfileCache.getInstance().getUserProfile(conversation.getPeer());
            item = new ChatConversationItem(conversation, userProfile);
        } else if (conversation.getType().equals(TIMConversationType.Group)) {
            // Group details are read from the cache under the "Public" type.
            TIMGroupDetailInfo info = GroupInfoCache.getInstance().getGroupInfo("Public", conversation.getPeer());
            item = new ChatConversationItem(conversation, info);
        }
        return item;
    }

    /**
     * 通知会话列表更新
     */
    public void notifyChanged() {
        // Nothing is posted when the list is empty or not loaded yet.
        if (getTopItem() != null) {
            EventBus.getDefault().post(getTopItem());//发出消息刷新通知
        }
    }

    /**
     * 获取会话列表
     */
    public List<ConversationItem> getConversations() {
        // An empty list also starts a reload. The caller gets an empty list now, and the loaded
        // one is announced later through notifyChanged.
        if (CollectionUtils.isNotEmpty(items)) {
            return items;
        } else {
            reload();
            return new ArrayList<>();
        }
    }

    /**
     * 加载一个Conversation的新消息,并排重
     */
    public void updateMessage(TIMMessage message) {
        // Unlike onNewMessage, always moves the item to the front whatever its timestamp.
        prependItem(findOrCreateItem(message));
        updateUnreadFlag();
        notifyChanged();
    }

    /**
     * 接收处理一个新消息
     */
    public void onNewMessage(TIMMessage message) {

        //更新当前会话
        ConversationItem item = findOrCreateItem(message);

        // An empty or unloaded list has no top item: the item goes on top.
        if (getTopItem() == null || item.getTimestamp() > getTopItem().getTimestamp()) {
            // Otherwise the order stays. An item already in the list still carries the new last
            // message set by findOrCreateItem, while a newly created one is not added.
            prependItem(item);
        }
        updateUnreadFlag();
        notifyChanged();
    }

    /**
     * 根据新消息重新构建Item
     */
    private ConversationItem findOrCreateItem(TIMMessage message) {
        // Callers pass only C2C or Group messages, the only types createItem builds an item for.
        ConversationItem item = findItem(message.getConversation().getPeer());
        if (item == null) {
            item = createItem(message.getConversation());
        }
        // Sets the last message on the item in place, so an existing list entry changes
        // immediately.
        item.setLastMessage(MessageFactory.createMessage(message));
        return item;
    }

    /**
     * 更新未读计数
     */
    private void updateUnreadFlag() {
        // The flag is cleared for each item that has no unread messages and is set on the first
        // that has some; an empty or unloaded list leaves it unchanged.
        if (items == null) {
            return;
        }
        for (ConversationItem item : items) {
            // Example: unread counts 0, 2, 0 stop at the second item with true; counts 0, 0 end
            // with false.
            if (item.getConversation().getUnreadMessageNum() > 0) {
                hasUnread = true;
                break;
            }
            hasUnread = false;
        }
    }

    private void appendItem(ConversationItem item) {
        // Any equal entry already in the list is removed first, so the item is never listed twice.
        ConversationItem nonNull = dedupeItem(item);
        if (nonNull != null) {
            items.add(nonNull);
        }
    }

    private void prependItem(ConversationItem item) {
        if (dedupeItem(item) != null) {
            items.add(0, dedupeItem(item));
        }
    }

    /**
     * 对新Item排重
     * 取最新的那条
     */
    private ConversationItem dedupeItem(ConversationItem item) {
        // Matching uses ConversationItem.equals. In both branches the entry already in the list is
        // removed, because remove matches by the incoming item's equals. The return value is the
        // one with the later timestamp; with an existing 100 and an incoming 90, the existing
        // entry is returned.
        if (items == null) {
            return null;
        } else if (items.contains(item)) {
            ConversationItem stale;
            int index = items.indexOf(item);
            stale = items.get(index);
            // Equal timestamps keep the existing entry.
            if (item.getTimestamp() <= stale.getTimestamp()) {
                ConversationItem newer = stale;
                stale = item;
                item = newer;
            }
            items.remove(stale);
        }
        return item;
    }

    /**
     * 获取顶部消息
     */
    public ConversationItem getTopItem() {
        return (items == null || items.isEmpty()) ? null : items.get(0);
    }

    /**
     * 查找会话
     *
     * @param peer 会话
     */
    public ConversationItem findItem(String peer) {
        if (items != null) {
            for (ConversationItem item : items) {
                // peer must be non-null, since equals is called on it.
                if (peer.equals(item.getPeer())) {
                    return item;
                }
            }
        }
        return null;
    }

    public void updateGroupInfo(TIMGroupDetailInfo groupDetailInfo) {
        // The cast holds because every item comes from createItem, which builds only
        // ChatConversationItem.
        ChatConversationItem item = (ChatConversationItem) findItem(groupDetailInfo.getGroupId());
        if (item != null) {
            item.setGroupInfo(groupDetailInfo);
        }
    }

    public void updateUserInfo(TIMUserProfile timUserProfile) {
        ChatConversationItem item = (ChatConversationItem) findItem(timUserProfile.getIdentifier());
        if (item != null) {
            item.setUserInfo(timUserProfile);
        }
    }

    /**
     * Before the first load the item is returned but not added to the list.
     */
    public ConversationItem addConversation(TIMConversation conversation) {
        ConversationItem item = createItem(conversation);
        prependItem(item);
        return item;
    }

    /**
     * Appends an item for each public group with no conversation yet, after marking its messages
     * read. This needs readGroupIds, which only exists after reload's combine step.
     */
    public void markGroupsRead() {
        for (String peer : GroupInfoCache.getInstance().getPublicGroupIds()) {
            if (!readGroupIds.contains(peer)) {
                ConversationItem item = createItem(TIMManager.getInstance().getConversation(TIMConversationType.Group, peer));
                item.getConversation().setReadMessage();
                appendItem(item);
            }
        }
    }

    /**
     * 从列表中移除指定会话
     */
    public void removeItem(String peer) {
        ConversationItem item = findItem(peer);
        // A peer that is not found gives null, and List.remove(null) then leaves the list
        // unchanged.
        items.remove(item);
        notifyChanged();
    }

    public boolean hasUnread() {
        return hasUnread;
    }

    /**
     * Stays true after clear, which empties the lists instead of nulling them.
     */
    public boolean isLoaded() {
        return items != null;
    }

    public void clear() {
        if (items != null) {
            items.clear();
            readGroupIds.clear();
        }
    }
}
