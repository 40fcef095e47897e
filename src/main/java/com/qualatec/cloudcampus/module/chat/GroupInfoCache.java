/*
 * Caches group detail records keyed by chat type, then group id, in one process-wide instance.
 * Only the public type is given a map. refreshPublicGroups clears that map, lists the user's
 * groups through the IM group manager, fetches their details, stores them by id and emits true. A
 * name or info lookup that misses starts a single-id detail fetch with no subscriber. When that
 * fetch lands, the result is stored, handed to ConversationManager and announced through
 * notifyChanged, so callers first get an empty name or null and see the data on a later refresh.
 */
package com.qualatec.cloudcampus.module.chat;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger;
import rx.Observable;
import rx.Subscriber;

/**
 * 群信息缓存
 * 用以缓存公开聊天室的群信息
 * 单例模式
 */

public class GroupInfoCache {


    /**
     * Chat type keys for groupMap; only PUBLIC_TYPE is given an inner map, so the other keys find
     * no map.
     */
    public final static String PUBLIC_TYPE = "Public";
    public final static String PRIVATE_TYPE = "Private";
    public final static String CHAT_ROOM_TYPE = "ChatRoom";

    private static GroupInfoCache instance;
    /**
     * Outer key is the chat type, inner key is the group id.
     */
    private Map<String, Map<String, TIMGroupDetailInfo>> groupMap = new HashMap<>();

    private GroupInfoCache() {
        groupMap.put(PUBLIC_TYPE, new HashMap<String, TIMGroupDetailInfo>());
    }

    /**
     * Lazy creation is synchronized so concurrent first calls share one instance.
     */
    public static synchronized GroupInfoCache getInstance() {
        if (instance == null) {
            instance = new GroupInfoCache();
        }
        return instance;
    }

    /**
     * 判断是否是公开群组
     *
     * @param groupId 群id
     */
    public boolean isPublicGroup(String groupId) {
        // True once the group's details are stored by either a refresh or a miss-driven fetch,
        // because both write into the public map.
        return groupMap.get(PUBLIC_TYPE).containsKey(groupId);
    }

    /**
     * 异步拉取群组详情
     *
     * @param groupId 群id
     */
    private void fetchGroupDetail(final String groupId) {
        List<String> identities = new ArrayList<>(1);
        identities.add(groupId);
        // A null subscriber selects the branch in fetchGroupDetails that pushes the result to
        // ConversationManager instead of emitting.
        fetchGroupDetails(identities, null);
    }

    /**
     * 获取群组名称
     *
     * @param type    聊天类型
     * @param groupId 群id
     */
    public String getGroupName(String type, String groupId) {
        Map<String, TIMGroupDetailInfo> map = groupMap.get(type);
        String groupName = "";
        // A type with no map returns an empty name and starts no fetch.
        if (map == null) {
            return groupName;
        }
        if (map.containsKey(groupId)) {
            groupName = map.get(groupId).getGroupName();
        } else {
            // On a miss the empty name is returned now and the fetched name is only stored later,
            // so callers must read again after notifyChanged.
            fetchGroupDetail(groupId);
        }
        return groupName;
    }

    /**
     * 获取群详细信息
     *
     * @param type    聊天类型
     * @param groupId 群id
     */
    public TIMGroupDetailInfo getGroupInfo(String type, String groupId) {
        Map<String, TIMGroupDetailInfo> map = groupMap.get(type);
        TIMGroupDetailInfo groupInfo = null;
        if (map.containsKey(groupId)) {
            groupInfo = map.get(groupId);
        } else {
            // A miss returns null while the single-id fetch runs in the background.
            fetchGroupDetail(groupId);
        }
        return groupInfo;
    }


    /**
     * 从服务器获取公开群组列表
     *
     * @return 是否拉取成功
     */
    public Observable<Boolean> refreshPublicGroups() {

        // The work runs on each subscription, so every subscriber triggers its own clear and
        // refetch.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                loadGroups(subscriber);
            }

            public void loadGroups(final Subscriber<? super Boolean> subscriber) {
                // Clearing first drops groups the user has left; until details arrive,
                // isPublicGroup answers false for every group.
                groupMap.get(PUBLIC_TYPE).clear();
                fetchGroupList(subscriber);
            }
        });
    }


    private void fetchGroupList(final Subscriber subscriber) {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                handleGroupList(timGroupBaseInfos);

            }

            public void handleGroupList(List<TIMGroupBaseInfo> groupBaseInfos) {
                // Group ids are collected in list order. With no groups the list is empty, and
                // fetchGroupDetails then emits null rather than true.
                List<String> groupIds = new ArrayList<>();
                for (TIMGroupBaseInfo info : groupBaseInfos) {
                    groupIds.add(info.getGroupId());
                }
                fetchGroupDetails(groupIds, subscriber);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.log(desc);
                if (subscriber != null) {
                    subscriber.onError(new RuntimeException(desc));
                }
            }
        });
    }

    private void fetchGroupDetails(List<String> groupIds, final Subscriber subscriber) {
        // The empty case emits null and completes at once, without a server request.
        if (groupIds.isEmpty()) {
            subscriber.onNext(null);
            subscriber.onCompleted();
        } else {
            TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                    handleGroupDetails(timGroupDetailInfos);
                }

                @Override
                public void onError(int code, String desc) {
                    Logger.log(desc);
                    if (subscriber != null) {
                        subscriber.onError(new RuntimeException(desc));
                    }
                }

                public void handleGroupDetails(List<TIMGroupDetailInfo> groupInfos) {
                    // Details are always stored under the public type, whatever type the lookup
                    // was made for.
                    Map<String, TIMGroupDetailInfo> map = groupMap.get(PUBLIC_TYPE);
                    for (TIMGroupDetailInfo info : groupInfos) {
                        map.put(info.getGroupId(), info);
                    }
                    // A subscriber means a full refresh; without one this is a single-id lookup,
                    // so the first result is the requested group.
                    if (subscriber != null) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } else {
                        ConversationManager.getInstance().updateGroupInfo(groupInfos.get(0));
                        ConversationManager.getInstance().notifyChanged();
                    }

                }

            });
        }
    }


    /**
     * 获取群组Id列表
     */
    public List<String> getPublicGroupIds() {
        // Returns a new list of the cached ids, in HashMap order.
        List<String> identities = new ArrayList<>();
        Map<String, TIMGroupDetailInfo> map = groupMap.get(PUBLIC_TYPE);
        if (map != null) {
            for (String s : map.keySet()) {
                identities.add(s);
            }
        }
        return identities;
    }

    /**
     * 释放
     */
    public void release() {
        if (instance != null) {
            // Clears the map and drops the static reference, so the next getInstance builds a new
            // cache; references taken earlier still point at this emptied object.
            groupMap.get(PUBLIC_TYPE).clear();
            instance = null;
        }
    }

}
