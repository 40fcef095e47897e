/*
 * Saves what the multi-user login screen shows for an account, one row per account name because
 * accountName is the id column. fromAccountInfo builds a row from an AccountInfoBean by copying
 * its name and tokens, taking the avatar from the current user's UserInfo and stamping the current
 * time.
 */
package com.qualatec.cloudcampus.account.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.UserInfo;

@DatabaseTable(tableName = "LoginInfoBean")
public class LoginInfoBean {//多用户登录界面需要的信息
    @DatabaseField(id = true,columnName = "accountName")
    public String accountName;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "token")
    public String token;
    @DatabaseField(columnName = "refreshToken")
    public String refreshToken;
    @DatabaseField(columnName = "avatorUrl")
    public String avatorUrl;

    public LoginInfoBean() {
    }

    /**
     * Requires currentUserId to be a key in userInfoMap, because the looked-up entry is
     * dereferenced directly.
     */
    public static LoginInfoBean fromAccountInfo(AccountInfoBean accountInfoBean) {
        LoginInfoBean loginInfoBean = new LoginInfoBean();
        loginInfoBean.accountName = accountInfoBean.accountName;
        UserInfoBean currentUserInfoBean = accountInfoBean.userInfoMap.get(accountInfoBean.currentUserId);
        UserInfo userInfo = currentUserInfoBean.userInfo;
        // When the current user has no UserInfo, avatorUrl stays null.
        if(userInfo != null) {
            loginInfoBean.avatorUrl = userInfo.getAvatarURL();
        }
        loginInfoBean.token = accountInfoBean.token;
        loginInfoBean.refreshToken = accountInfoBean.refreshToken;
        // Epoch milliseconds at the moment this bean is built, not at login.
        loginInfoBean.time = System.currentTimeMillis();
        return loginInfoBean;
    }

    @Override
    public String toString() {
        return "["
                + "accountName" + accountName
                + ",time" + time
                + ",token" + token
                + ",refreshToken" + refreshToken
                + "]";
    }
}
