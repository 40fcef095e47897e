/*
 * Persists one logged-in account as an ORMLite row keyed by accountId, with all of its users held
 * in a single serialized map column. updateFromLogin copies a login response into a new or
 * existing bean, using findLoginUserInfo to pick the user whose id equals the response's login
 * user id. It then rebuilds the user map so that entries carried over keep their cached data.
 * hasCurrentUser reports whether users and a current user id are both set.
 */
package com.qualatec.cloudcampus.account.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.thrift.cloudcampus.LoginRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;

import java.util.LinkedHashMap;

/**
 * 记录账户的相关信息
 */
@DatabaseTable(tableName = "AccountInfoBean")
public class AccountInfoBean implements Cloneable {

    /**
     * The map is created here so that updateFromLogin can look up old entries on a brand-new bean
     * without a null check.
     */
    public AccountInfoBean() {
        userInfoMap = new LinkedHashMap<Long, UserInfoBean>();
    }

    @DatabaseField(id = true, columnName = "accountId")
    public long accountId;
    @DatabaseField(columnName = "accountName")
    public String accountName;
    @DatabaseField(columnName = "isLogin")
    public boolean isLogin;
    @DatabaseField(columnName = "token")
    public String token;
    @DatabaseField(columnName = "refreshToken")
    public String refreshToken;//刷新token
    @DatabaseField(columnName = "userId")
    public long currentUserId;
    /**
     * ORMLite stores the whole map as one blob, so it is read and written as a unit and cannot be
     * queried by user in SQL.
     */
    @DatabaseField(columnName = "userInfoMap", dataType = DataType.SERIALIZABLE)
    public LinkedHashMap<Long, UserInfoBean> userInfoMap;

    /**
     * When the passed bean is null a fresh one is made; either way the same object that was filled
     * in is returned.
     */
    public static AccountInfoBean updateFromLogin(LoginRsp loginRsp, AccountInfoBean accountInfoBean) {
        if(accountInfoBean == null) {
            accountInfoBean = new AccountInfoBean();
        }
        UserInfo loginUserInfo = findLoginUserInfo(loginRsp);
        assert loginUserInfo != null;
        // Account id and name come from the login user's own record, not from the response itself.
        accountInfoBean.accountId = loginUserInfo.getAccountId();
        accountInfoBean.accountName = loginUserInfo.getAccountName();
        accountInfoBean.isLogin = true;
        accountInfoBean.token = loginRsp.getToken();
        accountInfoBean.refreshToken = loginRsp.getRefresh_token();
        accountInfoBean.currentUserId = loginRsp.getLoginUserId();

        // With an empty or absent user list the previous userInfoMap is kept unchanged.
        if (CollectionUtils.isNotEmpty(loginRsp.userInfoList)) {
            LinkedHashMap<Long, UserInfoBean> newUserInfoMap = new LinkedHashMap<Long, UserInfoBean>(loginRsp.userInfoList.size());
            for (UserInfo userInfo : loginRsp.userInfoList) {
                if (userInfo != null) {
                    // Reusing the old entry for the same userId keeps its class list, report
                    // config and timestamps, since fromUserInfo overwrites only userId and
                    // userInfo. Example: old map {5, 3}, response users [5, 7] gives {5 (same
                    // object, updated), 7 (new)}, and 3 is dropped.
                    UserInfoBean newUserInfoBean = UserInfoBean.fromUserInfo(userInfo, accountInfoBean.userInfoMap.get(userInfo.getUserId()));
                    newUserInfoMap.put(newUserInfoBean.userId, newUserInfoBean);
                }

            }
            accountInfoBean.userInfoMap = newUserInfoMap;
        }
        return accountInfoBean;
    }

    /**
     * Linear scan that returns the first non-null entry whose userId equals getLoginUserId, or
     * null when the list is empty or nothing matches.
     */
    public static UserInfo findLoginUserInfo(LoginRsp loginRsp) {
        if (CollectionUtils.isNotEmpty(loginRsp.userInfoList)) {
            for (UserInfo userInfo : loginRsp.userInfoList) {
                if (userInfo != null && userInfo.getUserId() == loginRsp.getLoginUserId()) {
                    return userInfo;
                }
            }
        }
        return null;
    }

    /**
     * This does not check that currentUserId is actually a key in the map.
     */
    public boolean hasCurrentUser() {
        return CollectionUtils.isNotEmpty(userInfoMap) && currentUserId != 0;
    }

    @Override
    public String toString() {
        return "AccountInfoBean{" + "accountId=" + accountId + ", accountName='" + accountName + '\'' + ", isLogin=" + isLogin + ", token='" + token + '\'' + ", refreshToken='" + refreshToken + '\'' +
                ", currentUserId=" + currentUserId + ", userInfoMap=" + userInfoMap + '}';
    }
}
