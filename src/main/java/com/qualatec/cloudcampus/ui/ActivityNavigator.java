/*
 * Collects static helpers that each build an Intent for one target screen, put that screen's
 * extras on it, and start it from the given Context or Activity. Most extras use the shared KEY_
 * constants, which the receiving screen must read back under the same strings. A few helpers use
 * inline literal keys instead. No state is kept: each call creates and fires a fresh Intent,
 * except openNotice, which hands a route string to UrlRouter. showJoinClassDialog and
 * redirectToLogin sit on top of the plain open methods, as a prompt and an alias.
 */
package com.qualatec.cloudcampus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.module.chat.ui.ChatActivity;
import com.qualatec.cloudcampus.module.chat.ui.GroupChatInfoActivity;
import com.qualatec.cloudcampus.module.feed.activities.AmusementPublishActivity;
import com.qualatec.cloudcampus.module.feed.activities.AmusementShareActivity;
import com.qualatec.cloudcampus.module.feed.activities.ClassAmusementListActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.FeedDetailActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.GrowRecordActivity;
import com.qualatec.cloudcampus.module.profile.UserProfileActivity;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.ui.me.AddressListActivity;
import com.qualatec.cloudcampus.ui.me.BindingPhoneNumberActivity;
import com.qualatec.cloudcampus.ui.me.UserClassListActivity;
import com.qualatec.cloudcampus.ui.me.joinClass.GovClassActivity;
import com.qualatec.cloudcampus.ui.me.joinClass.JoinClassActivity;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.thrift.cloudcampus.Share;

import logging.core.Logger;

public class ActivityNavigator {

    /**
     * Extra keys shared with the receiving activities; each string value, spelling included, must
     * match what the receiver reads, so changing one here breaks the hand-off unless the reader
     * changes too.
     */
    public static final String KEY_USER_ID = "UserId";
    public static final String KEY_USER_AVATAR = "UserAvator";
    public static final String KEY_USER_NICKNAME = "UserNikeName";
    public static final String KEY_FEED_ID = "feedId";
    public static final String KEY_INDEX = "index";
    public static final String KEY_CLASSES = "classes";
    public static final String KEY_GROUP_NAME = "groupName";
    public static final String KEY_USER_TAG = "UserTag";
    public static final String KEY_HAS_BACK_BTN = "hasBackBtn";
    public static final String KEY_HAS_RIGHT_BTN = "hasRightBtn";
    public static final String KEY_TO_ACTIVITY_CLAZZ = "toActivityClazz";
    public static final String KEY_MARKER_ID = "markerId";
    public static final String KEY_HOMEWORK_ID = "homeworkId";
    public static final String KEY_REASONS = "reasons";

    /**
     * Logs the user id, then opens the grow record screen with id, avatar, nickname and tag as
     * extras; a null string is stored as a null extra.
     */
    public static void openGrowRecord(Context context, long id, String avatar, String nickname, String userTag) {
        Logger.info("enterGrowRecord:" + id);
        Intent intent = new Intent(context, GrowRecordActivity.class);
        intent.putExtra(KEY_USER_ID, id);
        intent.putExtra(KEY_USER_AVATAR, avatar);
        intent.putExtra(KEY_USER_NICKNAME, nickname);
        intent.putExtra(KEY_USER_TAG, userTag);
        context.startActivity(intent);
    }

    public static void openMainActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        // A negative index leaves KEY_INDEX out entirely, e.g. -1 opens MainActivity with no index
        // extra at all, while 0 and up are passed through as given.
        if (index >=0)
            intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    public static void openGroupChatInfo(ChatActivity chatActivity, String identify, String groupName) {
        Intent intent2 = new Intent(chatActivity, GroupChatInfoActivity.class);
        // The group name goes under the literal "groupName", the same string as KEY_GROUP_NAME,
        // while the id uses the literal "groupId".
        intent2.putExtra("groupId", identify);
        intent2.putExtra("groupName", groupName);
        chatActivity.startActivity(intent2);
    }

    public static void openChat(Context context, String conversationId) {
        // putExtra returns the same Intent, so the conversation id is attached inline under
        // "conversations_identify".
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("conversations_identify", conversationId));
    }

    public static void openUserClassList(Context context, String[] classes) {
        Intent intent = new Intent(context, UserClassListActivity.class);
        // The classes are stored as a String[] extra, so the receiver must read them with the
        // array getter.
        intent.putExtra(KEY_CLASSES, classes);
        context.startActivity(intent);
    }

    public static void openUserProfile(Context context, String userId) {

        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("personal_user_id", userId);
        context.startActivity(intent);
    }

    public static void openAddressList(Activity activity, String groupName) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        activity.startActivity(intent);
    }

    public static void openNotice(Activity activity) {
        // Routes through ExtraParams so "notice" gets its scheme completed (app scheme if it is a
        // registered route, otherwise http) before UrlRouter opens it as a message URL.
        ExtraParams params = new ExtraParams("notice");
        UrlRouter.getInstance().openMessageUrl(activity, params);
    }

    public static void openBindingPhone(Context appContext, boolean hasBackBtn, boolean hasRightBtn, Class<? extends BaseActivity> nextActivityClazz) {
        Intent intent = new Intent(appContext, BindingPhoneNumberActivity.class);
        intent.putExtra(KEY_HAS_BACK_BTN, hasBackBtn);
        intent.putExtra(KEY_HAS_RIGHT_BTN, hasRightBtn);
        // A Class object is Serializable, so the next screen's class travels as a Serializable
        // extra under KEY_TO_ACTIVITY_CLAZZ.
        intent.putExtra(KEY_TO_ACTIVITY_CLAZZ, nextActivityClazz);
        appContext.startActivity(intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent();
        // Compares two fixed string literals, so the choice between the action-based intent and
        // the explicit LoginActivity intent is settled at build time, not per call.
        if("com.zhyxsd.czcs".equals("com.qualatec.szyxy"))
        {
            intent.setAction("com.qualatec.szyxy.action.login");
        }
        else
        {
            intent.setClass(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    public static void openAmusementPublish(ClassAmusementListActivity classAmusementListActivity) {
        Intent intent2 = new Intent(classAmusementListActivity, AmusementPublishActivity.class);
        classAmusementListActivity.startActivity(intent2);
    }

    public static void openAmusementShare(Activity activity, Share share) {
        Intent intent = new Intent(activity, AmusementShareActivity.class);
        intent.putExtra("share",  share);
        activity.startActivity(intent);
    }

    public static void openClassAmusementList(Activity activity) {
        Intent intent = new Intent(activity, ClassAmusementListActivity.class);
        // With CLEAR_TOP, if ClassAmusementListActivity is already in the task, the activities
        // above it are finished and it comes forward instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void openJoinClass(Activity activity) {
        Intent intent = new Intent(activity, JoinClassActivity.class);
        activity.startActivity(intent);
    }

    public static void openGovClass(Activity activity, long classId) {
        Intent intent = new Intent(activity, GovClassActivity.class);
        intent.putExtra("classId", classId);
        activity.startActivity(intent);
    }

    public static void openFeedDetailForResult(Activity activity, long feedId, int requestCode) {
        Intent intent = new Intent(activity, FeedDetailActivity.class);
        intent.putExtra(KEY_FEED_ID, feedId);
        // The result comes back to this activity's onActivityResult tagged with requestCode, so
        // the caller must check that code to tell this result from others.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void redirectToLogin(Activity activity) {
        // Plain alias for openLogin, with the Activity serving as the Context.
        openLogin(activity);
    }

    public static void showJoinClassDialog(Activity activity) {
        // Confirm opens the join class screen and cancel only closes the dialog; the anonymous
        // listener captures activity, keeping it reachable while the dialog is up.
        DialogUtils.showConfirmDialog(activity, "加入班级", "该功能需要先加入班级才能使用！", "加入班级", "取消", new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                openJoinClass(activity);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
