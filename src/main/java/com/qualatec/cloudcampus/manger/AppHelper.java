/*
 * Gathers app-wide helpers behind a lazily created singleton: feedback conversation sync and
 * filtering, a stored flag marking that a developer reply arrived, lookups of remotely controlled
 * config strings, a permission check, and a JSON device identity. All feedback methods share the
 * one Conversation built with the singleton, so replies added by addUserReplyAndSync show up in
 * getReplies after a sync. syncFeedback sets the preference flag that hasFeedbackFlag reads and
 * clearFeedbackFlag removes. The static helpers need only a Context and never touch the instance.
 */
package com.qualatec.cloudcampus.manger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.TabSwitchEvent;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AppHelper {

    public final static String shareTitle = "share_title";
    public final static String shareContent = "share_content";
    public final static String shareTargetUrl = "share_target_url";
    public final static String shareImageUrl = "share_image_url";

    public final static String aboutUrl = "url_about";
    public final static String creditRuleUrl = "url_credit_rule";
    public final static String gardenRankRuleUrl = "config_garden_rank_rule_url";
    public final static String mainUnloginTitle = "main_unlogin_title";
    public final static String mainUnloginContent = "main_unlogin_content";
    public final static String mainNoclassTitle = "main_noclass_title";
    public final static String shouldReportNetwork = "should_report_network";

    /**
     * Preference key shared by syncFeedback, hasFeedbackFlag and clearFeedbackFlag; changing it
     * orphans flags already stored.
     */
    private final static String hasFeedbackKey = "hasFeedback";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static AppHelper instance = null;

    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized(AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper();
                }
            }
        }
        return instance;
    }

    private AppHelper() {

    }

    /**
     * Built from the application context rather than any caller's Context, so it lives as long as
     * the singleton; MainApplication must be available when getInstance is first called.
     */
    private Conversation conversation = new FeedbackAgent(MainApplication.getApplication()).getDefaultConversation();
    /**
     * On the first received reply of type dev_reply, stores the flag and posts TabSwitchEvent(3,
     * true) once, then stops scanning; user-side callbacks are ignored.
     */
    public void syncFeedback(final Context context) {
        conversation.sync(new SyncListener() {
            @Override
            public void onSendUserReply(List<Reply> list) {
            }

            @Override
            public void onReceiveDevReply(List<Reply> list) {
                if (CollectionUtils.isNotEmpty(list)) {
                    for (Reply reply : list) {
                        if ("dev_reply".equals(reply.type)) {
                            // Written before the event is posted, so a subscriber reacting to the
                            // event already sees hasFeedbackFlag return true.
                            PreferenceUtils.put(context, hasFeedbackKey, true);
                            EventBus.getDefault().post(new TabSwitchEvent(3, true));
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * The reply is queued locally before sync so this same sync sends it; the caller's listener
     * replaces the flag-setting one used by syncFeedback.
     */
    public void addUserReplyAndSync(String msg, SyncListener listener) {
        conversation.addUserReply(msg);
        conversation.sync(listener);
    }

    /**
     * Keeps developer replies, user replies whose text contains the current user id (e.g. id 42
     * keeps a reply containing "42"), and, when nobody is logged in, replies containing "visitor".
     */
    public List<Reply> getReplies() {
        List<Reply> myReplies = new ArrayList<>();
        UserInfo userInfo = AccountManager.getInstance().getCurrentUserInfo();
        List<Reply> allReplies = conversation.getReplyList();
        for (Reply reply : allReplies) {
            // Replies containing this fixed text are dropped before any other test, developer
            // replies included.
            if (reply.content.contains("学校合作注册")) {
                continue;
            }

            if ("dev_reply".equals(reply.type)) {
                myReplies.add(reply);
            } else if (userInfo != null && reply.content.contains(userInfo.getUserId() + "")) {
                myReplies.add(reply);
            } else if (!AccountManager.getInstance().isLoggedIn() && reply.content.contains("visitor")) {
                myReplies.add(reply);
            }
        }
        return myReplies;
    }

    /**
     * 是否有意见反馈回复标记
     */
    public boolean hasFeedbackFlag(Context context) {
        return PreferenceUtils.getBoolean(context, hasFeedbackKey);
    }

    /**
     * 清除意见反馈回复标记
     */
    public void clearFeedbackFlag(Context context) {
        PreferenceUtils.remove(context, hasFeedbackKey);
    }

    /**
     * 获取线上控制参数
     */
    public String getOnlineConfig(Context context, String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(context, key);
    }

    /**
     * 获取线上控制参数
     */
    public String getOnlineConfigOrDefault(Context context, String key, String defaultValue) {
        // Anything CollectionUtils.isNotEmpty rejects, such as an empty string, returns
        // defaultValue instead.
        String value = getInstance().getOnlineConfig(context, key);
        return CollectionUtils.isNotEmpty(value) ? value : defaultValue;
    }

    /**
     * On API 23+ Context.checkSelfPermission is called by reflection and any reflection failure
     * reports false; below 23 the PackageManager is asked about this package. Only
     * PERMISSION_GRANTED yields true.
     */
    public static boolean hasPermission(Context context, String permissionName) {
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                int callResult = (int) Class.forName("android.content.Context").getMethod("checkSelfPermission", String.class).invoke(context, permissionName);
                hasPermission = (callResult == PackageManager.PERMISSION_GRANTED);
            } catch (Exception e) {

            }
        } else {
            int result = context.getPackageManager().checkPermission(permissionName, context.getPackageName());
            if (result == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * 获取设备信息，包括mac地址和设备id
     *
     * @param context 应用context
     * @return 包含设备信息的JSON字符串
     */
    public static String getDeviceInfoJson(Context context) {
        // Stays null if anything in the outer try throws, so callers can receive null instead of
        // JSON.
        String resultString = null;
        try {
            JSONObject jsonObject = new JSONObject();
            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String deviceId = null;
            // Without READ_PHONE_STATE the telephony id is never requested, leaving the fallbacks
            // below to choose device_id.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE))
                deviceId = telephonyMgr.getDeviceId();


            FileReader fr = null;
            try {
                // The eth0 file is tried only when the wlan0 file is missing; if both are missing,
                // fr and mac stay null.
                fr = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                try {
                    fr = new FileReader("/sys/class/net/eth0/address");
                } catch (FileNotFoundException e2) {
                    // 无法打开时mac为空
                }
            }

            String mac = null;
            BufferedReader bufferedReader = null;
            try {
                if (fr != null) {
                    bufferedReader = new BufferedReader(fr, 1024);
                    mac = bufferedReader.readLine();
                }
            } catch (IOException e) {
                // 读取失败时mac为空
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // With a null value org.json's put leaves no mac key in the output.
            jsonObject.put("mac", mac);

            // device_id prefers the telephony id, then the MAC, then ANDROID_ID; e.g. no
            // permission and no readable address file gives ANDROID_ID.
            if (!TextUtils.isEmpty(deviceId))
                jsonObject.put("device_id", deviceId);
            else if (!TextUtils.isEmpty(mac))
                jsonObject.put("device_id", mac);
            else {
                String androidId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                jsonObject.put("device_id", androidId);
            }

            resultString = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultString;
    }


}
