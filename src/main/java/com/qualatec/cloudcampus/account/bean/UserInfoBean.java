/*
 * Holds one user's details together with cached server responses and their time fields. It is not
 * a table of its own and is serialized inside AccountInfoBean's userInfoMap column. fromUserInfo
 * updates an existing entry in place, which keeps its caches across logins.
 */
package com.qualatec.cloudcampus.account.bean;

import com.qualatec.thrift.cloudcampus.GetClassListRsp;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;

import java.io.Serializable;

/**
 * 一个用户的详细信息 包括用户信息 班级列表 表现报表配置
 */
public class UserInfoBean implements Serializable {

    /**
     * A fixed id lets stored maps still deserialize after compatible edits; changing it makes
     * existing saved blobs unreadable.
     */
    private static final long serialVersionUID = 1L;
    public long userId;
    public UserInfo userInfo;
    public GetClassListRsp classList;
    public long classListTime;
    public GetPerformanceReportConfigRsp performanceReportConfig;
    public long performanceReportConfigTime;
    public long receiverListTime;
    public long addressBookTime;
    public long splashScreenListTime;
    public long userInfoTime;

    public UserInfoBean() {
    }

    /**
     * The old bean is modified and returned as the same object, not copied, so the entry in the
     * caller's map changes too. Example: an old bean with a cached classList, given a new UserInfo
     * for user 5, returns with userId 5, the new userInfo and the same classList.
     */
    public static UserInfoBean fromUserInfo(UserInfo userInfo, UserInfoBean userInfoBeanOld) {
        UserInfoBean userInfoBean = userInfoBeanOld;
        if (userInfoBean == null) {
            userInfoBean = new UserInfoBean();
        }
        userInfoBean.userId = userInfo.getUserId();
        userInfoBean.userInfo = userInfo;
        return userInfoBean;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "userId=" + userId +
                ", userInfo=" + userInfo +
                ", classList=" + classList +
                ", classListTime=" + classListTime +
                ", performanceReportConfig=" + performanceReportConfig +
                ", performanceReportConfigTime=" + performanceReportConfigTime +
                ", receiverListTime=" + receiverListTime +
                ", addressBookTime=" + addressBookTime +
                ", splashScreenListTime=" + splashScreenListTime +
                ", userInfoTime=" + userInfoTime +
                '}';
    }
}
