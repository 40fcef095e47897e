/*
 * Caches user profiles by identifier in one process-wide instance and fills misses from the IM
 * friendship manager. getUserProfiles fetches a batch on subscribe and caches every result.
 * getUserProfile answers from the cache at once; on a miss it starts a background fetch whose
 * result is stored, passed to ConversationManager and announced with notifyChanged.
 * ensureUserProfile emits true for a cached identifier, or fetches and emits whether the fetch
 * worked. The current user's identifier is kept so that its profile can be read back from the same
 * map.
 */
package com.qualatec.cloudcampus.module.chat;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 用户信息缓存
 * 单例模式
 */
public class UserProfileCache {

    /**
     * Keyed by user identifier; a later profile for the same id replaces the earlier one.
     */
    private Map<String, TIMUserProfile> profileMap;

    private static UserProfileCache instance;

    /**
     * Set by setCurrentUserProfile; before that, getCurrentUserProfile looks up a null key and
     * gets null.
     */
    private String currentIdentifier;

    private final String friendshipTag = "FriendshipInfo";

    private UserProfileCache() {
        profileMap = new HashMap<>();
    }

    public static synchronized UserProfileCache getInstance() {
        if (instance == null) {
            instance = new UserProfileCache();
        }
        return instance;
    }


    /**
     * 获取用户详细信息
     *
     * @param identifiers 用户标识列表
     */
    public Observable<List<TIMUserProfile>> getUserProfiles(final ArrayList<String> identifiers) {
        // The request is made on each subscription, not when this method is called.
        return Observable.create(new Observable.OnSubscribe<List<TIMUserProfile>>() {
            @Override
            public void call(Subscriber<? super List<TIMUserProfile>> subscriber) {
                subscribeProfiles(subscriber);
            }

            public void subscribeProfiles(final Subscriber<? super List<TIMUserProfile>> subscriber) {

                //标识列表为空时直接回调
                if (identifiers.isEmpty()) {
                    // An empty identifier list emits null instead of an empty list.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {

                        @Override
                        public void onError(int code, String desc) {
                            //错误的返回
                            subscriber.onError(new RuntimeException(desc));
                            Logger.log(desc);
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            handleProfiles(timUserProfiles);
                        }

                        public void handleProfiles(List<TIMUserProfile> profiles) {
                            for (TIMUserProfile profile : profiles) {
                                // Stored under each profile's own identifier, not the one that was
                                // requested.
                                profileMap.put(profile.getIdentifier(), profile);
                            }
                            subscriber.onNext(profiles);
                            subscriber.onCompleted();
                            Logger.log("getUserProfile success");
                        }

                    });
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param identifier 用户标识
     */
    public TIMUserProfile getUserProfile(final String identifier) {
        // A cache hit is returned without any request.
        if (profileMap.containsKey(identifier)) {
            return profileMap.get(identifier);
        }
        ArrayList<String> ids = new ArrayList<>(1);
        ids.add(identifier);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                handleProfiles(profiles);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.log("获取Id为%s的用户失败" + ",错误信息%s", identifier, desc);
            }

            public void handleProfiles(List<TIMUserProfile> profiles) {
                // The single requested id maps to the first profile of the result.
                profileMap.put(identifier, profiles.get(0));
                ConversationManager.getInstance().updateUserInfo(profiles.get(0));
                ConversationManager.getInstance().notifyChanged();
            }

        });
        // Returns whatever is stored at this moment, which is null unless the callback has already
        // run.
        return profileMap.get(identifier);
    }

    /**
     * 获取c2c会话的peer列表
     *
     * @param conversationList 会话列表
     */
    public List<String> getC2cPeers(List<TIMConversation> conversationList) {
        List<String> peers = new ArrayList<>();
        // Only C2C conversations give a peer; group conversations are skipped.
        for (TIMConversation conversation : conversationList) {
            if (conversation.getType().equals(TIMConversationType.C2C)) {
                peers.add(conversation.getPeer());
            }
        }
        return peers;
    }

    /**
     * 确保用户信息
     *
     * @param identifier 用户标识
     */
    public Observable<Boolean> ensureUserProfile(final String identifier) {
        // The cache check runs when this method is called, not on subscription. The filter passes
        // only true; a false leaves the stream empty, so switchIfEmpty starts the fetch. For
        // example, a cached id emits true and completes. An uncached id emits true on success or
        // false on error, and the fetch branch sends no completion signal.
        return Observable.just(profileMap.containsKey(identifier))
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                }).switchIfEmpty(Observable.create(new Observable.OnSubscribe<Boolean>() {

                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        subscribeProfile(subscriber);
                    }

                    public void subscribeProfile(final Subscriber<? super Boolean> subscriber) {
                        ArrayList<String> ids = new ArrayList<>(1);
                        ids.add(identifier);
                        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onSuccess(List<TIMUserProfile> fids) {
                                handleProfiles(fids);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Logger.log("获取Id为%s的用户失败" + ",错误信息%s", identifier, desc);
                                subscriber.onNext(false);
                            }

                            public void handleProfiles(List<TIMUserProfile> fids) {
                                // Caching the result here means that later ensureUserProfile calls
                                // for the same id take the immediate path.
                                profileMap.put(identifier, fids.get(0));
                                subscriber.onNext(true);
                            }

                        });
                    }
                }));

    }

    /**
     * 检查是否存在指定用户信息
     *
     * @param identifier 用户标识
     */
    public boolean hasUserProfile(String identifier) {
        // Same result as profileMap.containsKey.
        return profileMap.containsKey(identifier) ? true : false;
    }


    /**
     * 添加当前用户信息到缓存中
     *
     * @param identifier     用户标识
     * @param currentProfile 当前用户信息
     */
    public void setCurrentUserProfile(String identifier, TIMUserProfile currentProfile) {
        currentIdentifier = identifier;
        // The profile goes into the shared map, so getUserProfile also finds the current user.
        profileMap.put(identifier, currentProfile);
    }


    /**
     * 获取当前用户信息
     *
     * @return 用户信息
     */
    public TIMUserProfile getCurrentUserProfile() {
        return profileMap.get(currentIdentifier);
    }

    /**
     * 释放
     */
    public void release() {
        if (instance != null) {
            // Clears the profiles and drops the static reference; the next getInstance starts with
            // an empty cache.
            profileMap.clear();
            instance = null;
        }
    }
}
