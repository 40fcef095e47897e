/*
 * Singleton wrapper around the Tencent IM SDK's TIMManager. The constructor runs init once,
 * registering message, refresh and group listeners and then starting the SDK. requestLogin logs in
 * with a signature cached in preferences per user id, or fetches one from the server first.
 * Success installs the status listener, sets the "IMLine" preference to online, loads the user's
 * own profile and posts IMReLoginEvent(true). Failure posts IMReLoginEvent(false), and some error
 * codes first refetch the signature or retry once. Incoming C2C and group messages are passed to
 * ConversationManager once its list is loaded, and logout clears the chat caches.
 */
package com.qualatec.cloudcampus.module.chat;

import android.text.TextUtils;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.IMReLoginEvent;
import com.qualatec.cloudcampus.model.ImOfflineEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMRefreshListener;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.TIMUserStatusListener;
import com.tencent.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.core.Logger;

public class IMManager {
    private static final String TAG = IMManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile IMManager instance = null;
    /**
     * Guards init so listeners are registered and the SDK started at most once per instance.
     */
    private boolean initialized;

    private static final int ERROR_SIG_INVALID = 70001;
    private static final int ERROR_SIG_EXPIRED = 70052;
    private static final int ERROR_RETRY_LOGIN_1 = 70169;
    private static final int ERROR_RETRY_LOGIN_2 = 70201;
    private static final int ERROR_RETRY_LOGIN_3 = 70202;
    private static final int ERROR_RETRY_LOGIN_4 = 70203;
    private static final int ERROR_RETRY_LOGIN_5 = 70205;
    private static final int ERROR_RETRY_LOGIN_6 = 70207;
    private static final int ERROR_RETRY_LOGIN_7 = 70208;
    private static final int ERROR_RETRY_LOGIN_8 = 70212;
    private static final int ERROR_RETRY_LOGIN_9 = 70213;
    private static final int ERROR_RETRY_LOGIN_10 = 70308;
    private static final int ERROR_RETRY_LOGIN_11 = 70348;
    private static final int ERROR_RETRY_LOGIN_12 = 70401;

    /**
     * Retries left for the retry codes; see retryLogin for how it changes.
     */
    private int retryCount = 1;

    private IMManager() {
        init();
    }

    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    private class UserStatusListener implements TIMUserStatusListener {

        @Override
        public void onForceOffline() {
            // Force-offline and signature expiry are handled the same way: the offline flag is
            // saved and ImOfflineEvent is posted.
            PreferenceUtils.put(MainApplication.getApplication(), "IMLine", false);//设置为离线状态
            EventBus.getDefault().post(new ImOfflineEvent());
        }

        @Override
        public void onUserSigExpired() {
            PreferenceUtils.put(MainApplication.getApplication(), "IMLine", false);//设置为离线状态
            EventBus.getDefault().post(new ImOfflineEvent());
        }
    }

    private class NewMessageListener implements TIMMessageListener {
        private TIMConversationType conversationType;

        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            // Messages are forwarded only once ConversationManager has a list. Before that they
            // are not handled here, and true is returned to the SDK instead of false.
            if (ConversationManager.getInstance().isLoaded()) {
                // Reverses the SDK's list in place. updateMessage puts each item in front, so the
                // last message processed ends up on top.
                Collections.reverse(list);
                for (TIMMessage message : list) {
                    conversationType = message.getConversation().getType();
                    // Only C2C and Group messages are forwarded, matching the types
                    // ConversationManager can build items for.
                    if (conversationType.equals(TIMConversationType.C2C) || conversationType.equals(TIMConversationType.Group)) {
                        PreferenceUtils.put(MainApplication.getContext(), "plugin_check_redSpot", true);
                        ConversationManager.getInstance().updateMessage(message);
                    }
                }
                return false;
            } else {
                return true;
            }
        }
    }

    private class RefreshListener implements TIMRefreshListener {

        @Override
        public void onRefresh() {
            Logger.d("onRefresh");
            // A full reload rebuilds the list; onRefreshConversation below only logs.
            ConversationManager.getInstance().reload();
        }

        @Override
        public void onRefreshConversation(List<TIMConversation> list) {
            Logger.d("onRefreshConversation");
            Logger.d(list.toString());
        }
    }

    /**
     * Every callback is empty, so group membership and group cache changes are not acted on here.
     */
    private class EmptyGroupAssistantListener implements TIMGroupAssistantListener {

        @Override
        public void onMemberJoin(String s, List<TIMGroupMemberInfo> list) {

        }

        @Override
        public void onMemberQuit(String s, List<String> list) {

        }

        @Override
        public void onMemberUpdate(String s, List<TIMGroupMemberInfo> list) {

        }

        @Override
        public void onGroupAdd(TIMGroupCacheInfo timGroupCacheInfo) {

        }

        @Override
        public void onGroupDelete(String s) {

        }

        @Override
        public void onGroupUpdate(TIMGroupCacheInfo timGroupCacheInfo) {

        }
    }

    /**
     * IM初始化
     */
    public void init() {
        if (!initialized) {
            List<String> user_profile_custom_fields = new ArrayList<>();
            user_profile_custom_fields.add("Tag_Profile_Custom_Role");
            // Indexing values() with OFF's ordinal yields TIMLogLevel.OFF itself.
            TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[TIMLogLevel.OFF.ordinal()]);
            TIMManager.getInstance().disableAutoReport(); // 取消腾讯云日志上报
            TIMManager.getInstance().disableCrashReport(); // 关闭腾讯云Crash日志上报
            TIMManager.getInstance().enableGroupInfoStorage(true);
            TIMManager.getInstance().addMessageListener(new NewMessageListener());
            TIMManager.getInstance().setRefreshListener(new RefreshListener());
            TIMManager.getInstance().setGroupAssistantListener(new EmptyGroupAssistantListener());
            // Requests the custom role field that ProfileHelper.getUserRole reads from profiles.
            TIMManager.getInstance().initFriendshipSettings(63, user_profile_custom_fields);
            // Listeners and settings above are configured before the SDK's init call.
            TIMManager.getInstance().init(MainApplication.getContext());
            initialized = true;
            Logger.d("initIMsdk");
        }
    }

    public boolean isLoggedIn() {
        // Logged in means the SDK reports a non-empty login user.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /**
     * 请求登录
     */
    public void requestLogin() {
        // The cache key is the user id followed by "im_signature"; user id 42 gives
        // "42im_signature".
        String signature = PreferenceUtils.getString(MainApplication.getApplication(), AccountManager.getInstance().getUserId() + "im_signature");
        Logger.d("signature cached:" + !TextUtils.isEmpty(signature));
        if (TextUtils.isEmpty(signature)) {
            Logger.d("getNewSignature");
            fetchSignature();
        } else {
            Logger.d("IMSDKLogin");
            loginWithSignature(signature);
        }
    }

    /**
     * 获取签名
     */
    private void fetchSignature() {
        // doOnNext saves the signature before the login runs, so a later requestLogin reuses it. A
        // fetch error posts IMReLoginEvent(false).
        RequestManager.getInstance().getIMSig().doOnNext(rsp -> PreferenceUtils.put(MainApplication.getApplication(), AccountManager.getInstance().getUserId() + "im_signature", rsp.getSig())).subscribe(rsp -> {
            Logger.d("getSignature Success");
            loginWithSignature(rsp.getSig());
        }, throwable -> {
            EventBus.getDefault().post(new IMReLoginEvent(false));
            Logger.d("get signature fail");
        });
    }

    //接口登录
    private void loginWithSignature(String signature) {
        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(6260));
        user.setAppIdAt3rd(String.valueOf(1400011984));
        user.setIdentifier(String.valueOf(AccountManager.getInstance().getUserId()));
        // The same application id as setAppIdAt3rd above is passed to the SDK.
        TIMManager.getInstance().login(1400011984, user, signature, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // The first code group refetches the signature and the second retries. In every
                // case the failure is then logged and IMReLoginEvent(false) posted, so listeners
                // may see false before a later true.
                switch (i) {
                    case ERROR_SIG_INVALID:
                    case ERROR_SIG_EXPIRED:
                        fetchSignature();
                        break;
                    case ERROR_RETRY_LOGIN_1:
                    case ERROR_RETRY_LOGIN_2:
                    case ERROR_RETRY_LOGIN_3:
                    case ERROR_RETRY_LOGIN_4:
                    case ERROR_RETRY_LOGIN_5:
                    case ERROR_RETRY_LOGIN_6:
                    case ERROR_RETRY_LOGIN_7:
                    case ERROR_RETRY_LOGIN_8:
                    case ERROR_RETRY_LOGIN_9:
                    case ERROR_RETRY_LOGIN_10:
                    case ERROR_RETRY_LOGIN_11:
                    case ERROR_RETRY_LOGIN_12:
                        retryLogin();
                        break;
                    default:
                        break;
                }
                Logger.d("im login fail");
                EventBus.getDefault().post(new IMReLoginEvent(false));
            }

            @Override
            public void onSuccess() {
                TIMManager.getInstance().setUserStatusListener(new UserStatusListener());
                PreferenceUtils.put(MainApplication.getApplication(), "IMLine", true);//设置为在线状态
                Logger.d("im login success");
                loadSelfProfile();
                EventBus.getDefault().post(new IMReLoginEvent(true));
            }
        });
    }

    private void retryLogin(){
        // Starting at 1, the first retryable error decrements to 0 and retries. The next one
        // decrements to -1, resets to 1 and does not retry. Success does not reset the count, so
        // after one retry the next retryable error only resets it.
        if (retryCount-- > 0) {
            Logger.e("retry" + retryCount);
            // Reuses the cached signature when one is stored.
            requestLogin();
        } else {
            retryCount = 1;
        }
    }

    /**
     * 获取登录账号
     */
    public String getLoginUser() {
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * 拉取自己的profile
     */
    private void loadSelfProfile() {
        // The profile is cached under its identifier; a failure is only logged.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                //加入缓存
                UserProfileCache.getInstance().setCurrentUserProfile(timUserProfile.getIdentifier(), timUserProfile);
            }

            @Override
            public void onError(int i, String s) {
                Logger.d(s);
            }
        });
    }

    //Logout
    public void logout() {
        TIMManager.getInstance().logout();
        // clear keeps ConversationManager's list non-null, so isLoaded stays true after logout.
        ConversationManager.getInstance().clear();
        UserProfileCache.getInstance().release();
        GroupInfoCache.getInstance().release();
    }

}
