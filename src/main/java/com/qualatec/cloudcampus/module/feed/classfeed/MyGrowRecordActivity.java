/*
 * Reuses GrowRecordActivity for the signed-in account: parseIntent ignores the Intent and fills
 * the inherited id, avatar, nick name and tag from AccountManager.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Intent;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.thrift.cloudcampus.UserInfo;

public class MyGrowRecordActivity extends GrowRecordActivity {
    @Override
    protected void parseIntent(Intent extras) {
        UserInfo me = AccountManager.getInstance().getCurrentUserInfo();
        userId = AccountManager.getInstance().getUserId();
        avatarUrl = me.getAvatarURL();
        nickName = me.getNickName();
        userTag = me.getTag();
    }
}
