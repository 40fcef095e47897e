/*
 * Holds the app's single logged-in account in memory, restoring it on demand from the account
 * table and writing every change back there and to a login-history table. Login and user switching
 * send a request through RequestManager and handle the result in its callback. Observers
 * registered for an attempt each get exactly one success or error call and are then all
 * unregistered. A successful result also refreshes configs, starts IM login, re-registers push and
 * preloads the avatar. Most getters read the current user, which is the entry of the account's
 * userInfoMap keyed by currentUserId, and fall back to "", 0 or null when there is none.
 */
package com.qualatec.cloudcampus.account;

import android.database.Observable;
import android.text.TextUtils;

import logging.core.Logger;

import com.fernandocejas.arrow.collect.Lists;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.Md5Utils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.account.bean.AccountInfoBean;
import com.qualatec.cloudcampus.account.bean.LoginInfoBean;
import com.qualatec.cloudcampus.account.bean.UserInfoBean;
import com.qualatec.cloudcampus.account.config.ConfigUpdater;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.GlobalDatabaseHelper;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.chat.IMManager;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.push.PushManager;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.thrift.cloudcampus.GetClassListRsp;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigRsp;
import com.qualatec.thrift.cloudcampus.LoginRsp;
import com.qualatec.thrift.cloudcampus.SwitchUserRsp;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.RetCode;
import com.qualatec.twlogin.TWLoginManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

/**
 * 账号管理
 */
public class AccountManager extends Observable<AccountObserver> {
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static AccountManager instance = null;

    /**
     * Takes the class lock only while no instance exists yet; every later call returns the same
     * object without locking.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private AccountManager() {
    }

    /**
     * Table of stored accounts keyed by account id; isLoggedIn queries it on the isLogin column
     * and handleLoginResponse on the id.
     */
    private BaseDao<AccountInfoBean, Long> accountInfoDao = new BaseDao<AccountInfoBean, Long>(AccountInfoBean.class,
            true);

    /**
     * Null until a login succeeds or isLoggedIn restores a stored account; logout and a failed
     * login request set it back to null.
     */
    private AccountInfoBean currentAccount = null;
    /**
     * Copied from the most recent successful login response; switchUser does not change it.
     */
    private boolean firstLogin = false;

    /**
     * With an account in memory, returns its isLogin flag without touching the database. Otherwise
     * it loads the first stored account flagged isLogin, makes it current and reports its flag, so
     * after an app restart the first call brings the session back.
     */
    public boolean isLoggedIn() {
        boolean isLoggin = false;
        if (currentAccount != null) {
            isLoggin = currentAccount.isLogin;
        } else {
            AccountInfoBean accountFromDb = null;
            // If several rows are flagged, the first one returned wins; logout stores isLogin
            // false, so a logged-out account is never found here.
            List<AccountInfoBean> accounts = accountInfoDao.queryForEq("isLogin", true);
            if (CollectionUtils.isNotEmpty(accounts)) {
                accountFromDb = accounts.get(0);
            }
            if (accountFromDb != null) {
                setCurrentAccount(accountFromDb);
                isLoggin = accountFromDb.isLogin;
            }
        }
        return isLoggin;
    }


    /**
     * The observer is registered before the request is sent so the callback can reach it; the
     * notify methods unregister it once the result is in.
     */
    public void login(final AccountObserver accountObserver, String loginName, String pwd, String validationHeadLenganme, String
            validationHeadPwd, String cellphone) {
        registerObserver(accountObserver);
        doLogin(loginName, pwd, validationHeadLenganme, validationHeadPwd, cellphone);
    }

    private void doLogin(String loginName, String pwd, String validationHeadLenganme, String
            validationHeadPwd, String cellphone) {
        // The password goes out MD5-hashed, and an empty password is sent as an empty string
        // instead of being hashed.
        RequestManager.getInstance().login(new RequestManager.ResponseCallback() {
                                           @Override
                                           public void onResponse(TBase tBase) {
                                               final LoginRsp rsp = (LoginRsp) tBase;
                                               handleLogin(rsp);
                                           }

                                           @Override
                                           public void onErrorResponse(String message, int code) {
                                               Logger.error("login error:" + message + "," + code);
                                               notifyLoginError(message, code);
                                               // Runs after the observers are told, so they see the
                                               // failure before the current account is dropped.
                                               setCurrentAccount(null);
                                           }

                                           public void handleLogin(final LoginRsp rsp) {
                                               Logger.info("login success");
                                               handleLoginResponse(rsp);
                                           }
                                       }, loginName, CollectionUtils.isNotEmpty(pwd) ? Md5Utils.md5
                        (pwd) : "", validationHeadLenganme,
                validationHeadPwd, cellphone);
    }

    private void handleLoginResponse(final LoginRsp rsp) {
        if (rsp != null) {
            // Finds the user the response logged in as and uses its account id to load any stored
            // account, which updateFromLogin merges with the response; with no such user it gets
            // null instead of a stored account.
            final UserInfo userInfo = AccountInfoBean.findLoginUserInfo(rsp);
            AccountInfoBean accountInfoBean = AccountInfoBean.updateFromLogin(rsp, userInfo != null ? accountInfoDao
                    .queryForId(userInfo
                            .getAccountId
                                    ()) : null);
            // Success needs both a merged account and a current user in it; otherwise a generic
            // error code is reported.
            if (accountInfoBean != null && accountInfoBean.hasCurrentUser()) {
                // Both branches store the same preference, so its value always equals rsp.isRRT.
                if (rsp.isRRT) {
                    PreferenceUtils.put(MainApplication.getApplication(), "", true);
                } else {
                    PreferenceUtils.put(MainApplication.getApplication(), "", false);
                }
                // The account becomes current and is saved before observers are notified, because
                // notifyLoginSuccess reads it through isVisitor and isLoggedIn.
                setCurrentAccount(accountInfoBean);
                saveCurrentAccount();
                saveLoginInfo(accountInfoBean);
                firstLogin = rsp.isFirstLogin;
                notifyLoginSuccess(rsp.isFirstLogin);
            } else {
                notifyLoginError("", RetCode.RetCode_Error.getValue());
            }
        } else {
            // A null response is reported with the package-decode error code.
            notifyLoginError("", RetCode.RetCode_PkgDecError.getValue());
        }
    }

    /**
     * Does nothing when no account is current.
     */
    public void logout() {
        if (currentAccount != null) {
            // Clearing isLogin and the tokens and then saving keeps isLoggedIn from restoring this
            // account from the database.
            currentAccount.isLogin = false;
            currentAccount.token = "";
            currentAccount.refreshToken = "";
            saveCurrentAccount();
            saveLoginInfo(currentAccount);
            setCurrentAccount(null);
            PersonCache.getInstance().clearCache();
            ClassInfoCache.getInstance().clearCache();
            IMManager.getInstance().logout();
            // Push registration is redone after the account is cleared.
            PushManager.getInstance().register();
            RequestManager.getInstance().cancelCurrentUserRequests();
            CountBean.clearUp();
            TWLoginManager.logout();
            // Sets the plugin_check_redSpot preference flag back to true for the next session.
            PreferenceUtils.put(MainApplication.getContext(), "plugin_check_redSpot", true);
        }
    }

    public AccountInfoBean getCurrentAccount() {
        return currentAccount;
    }

    private void setCurrentAccount(AccountInfoBean info) {
        this.currentAccount = info;
    }

    /**
     * Writes a LoginInfoBean built from the account into the global database, creating or
     * replacing its row; getLoginHistory reads these rows back.
     */
    private void saveLoginInfo(AccountInfoBean accountInfoBean) {
        if (accountInfoBean != null) {
            LoginInfoBean loginInfoBean = LoginInfoBean.fromAccountInfo(accountInfoBean);
            try {
                GlobalDatabaseHelper.getInstance().getDao(LoginInfoBean.class)
                        .createOrUpdate(loginInfoBean);
            } catch (SQLException e) {
                // A database failure is only printed; the caller continues as if the save worked.
                e.printStackTrace();
            }
        }
    }

    public void saveCurrentAccount() {
        saveAccountInfo(getCurrentAccount());
    }

    /**
     * Saving a null account is skipped, so saveCurrentAccount is harmless when nobody is logged
     * in.
     */
    private void saveAccountInfo(AccountInfoBean info) {
        if (info != null) {
            Logger.info("save AccountInfoBean");
            accountInfoDao.createOrUpdate(info);
        }
    }

    /**
     * Shared by login and user switch; every registered observer gets the error before the list is
     * emptied.
     */
    private void notifyLoginError(String msg, int errorCode) {
        for (AccountObserver observer : mObservers) {
            observer.onLoginError(msg, errorCode);
        }
        // The list is emptied after each result, so a later login or switch must register its
        // observer again.
        unregisterAll();
    }

    private void notifyLoginSuccess(boolean isFirstLogin) {
        for (AccountObserver observer : mObservers) {
            observer.onLoginSuccess(isFirstLogin);
        }
        unregisterAll();
        // Callers set the current account first; a logged-in non-visitor gets the default config
        // refresh and IM login, while a visitor or a missing session only gets the splash-screen
        // config refresh.
        if (!AccountManager.getInstance().isVisitor() && AccountManager.getInstance().isLoggedIn()) {
            ConfigUpdater.getInstance().refreshDefault();
            Logger.debug("ChatManager login");
            IMManager.getInstance().requestLogin();
        } else {
            ConfigUpdater.getInstance().refreshConfigs(Lists.newArrayList(new UpdateType[]{UpdateType.UpdateSplashScreen}), null, true);
        }
        // Push registration and the avatar preload happen for every successful login and switch.
        PushManager.getInstance().register();
        //预加载头像
        preloadAvatar();
    }

    /**
     * 预加载当前用户头像
     */
    private void preloadAvatar() {
        // Skips the preload when the avatar URL is empty, which also covers having no current
        // user.
        if (CollectionUtils.isNotEmpty(getAvatarUrl())) {
            ImageLoaderHelper.preloadImage(getAvatarUrl());
        }
    }

    /**
     * 切换用户，切换成功了之后，还需要IM重新登录
     */
    public void switchUser(final AccountObserver observer, final long userId) {
        // Uses the same one-shot observer list as login, so a switch and a login running together
        // notify each other's observers.
        registerObserver(observer);
        RequestManager.getInstance().switchUser(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase tBase) {
                handleSwitch((SwitchUserRsp) tBase);
            }

            public void handleSwitch(SwitchUserRsp rsp) {
                Logger.debug("response: " + rsp.getUserId());
                // getUserInfoBean returns null without a current account, so inside this branch
                // currentAccount is non-null.
                if (getUserInfoBean(rsp.getUserId()) != null) {
                    // Stores the requested userId, not the id in the response; the check above
                    // only proves the response's id is known to the account.
                    currentAccount.currentUserId = userId;
                    // A null refresh token is stored as an empty string, matching what
                    // getRefreshToken returns when logged out.
                    currentAccount.refreshToken = rsp.getRefreshToken() == null ? "" : rsp.getRefreshToken();
                    currentAccount.token = rsp.getToken();
                    saveCurrentAccount();
                    saveLoginInfo(currentAccount);
                    //清空缓存
                    PersonCache.getInstance().clearCache();
                    ClassInfoCache.getInstance().clearCache();
                    IMManager.getInstance().logout();
                    FeedTaskManager.getInstance().switchUser();
                    CountBean.clearUp();
                    // notifyLoginSuccess logs a non-visitor back in to IM, undoing the IM logout
                    // above for the new user.
                    notifyLoginSuccess(false);
                } else {
                    Logger.error("error for get userForIds");
                    notifyLoginError("error for system", RetCode.RetCode_Error.getValue());
                }
            }

            @Override
            public void onErrorResponse(String message, int code) {
                // A failed switch leaves the current account, user and tokens unchanged.
                notifyLoginError(message, code);
            }
        }, userId);
    }

    /**
     * Returns stored logins newest first (time descending), or null if the query throws.
     */
    public List<LoginInfoBean> getLoginHistory() {
        List<LoginInfoBean> infos = null;
        try {
            infos = GlobalDatabaseHelper.getInstance().getDao(LoginInfoBean.class).queryBuilder()
                    .orderBy("time", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * These account-level getters return an empty string rather than null when nobody is logged
     * in.
     */
    public String getToken() {
        return currentAccount != null ? currentAccount.token : "";
    }

    public String getRefreshToken() {
        return currentAccount != null ? currentAccount.refreshToken : "";
    }

    public String getAccountName() {
        return currentAccount != null ? currentAccount.accountName : "";
    }

    /**
     * Both ids fall back to 0 when there is no current user.
     */
    public long getAccountId() {
        return getCurrentUserInfo() != null ? getCurrentUserInfo().getAccountId() : 0;
    }

    public String getCustomId() {
        UserInfo userInfo = getCurrentUserInfo();
        return CollectionUtils.isNotEmpty(userInfo) ? userInfo.customId : "";
    }

    // 获得当前用户
    public UserInfoBean getCurrentUserInfoBean() {
        // Null when there is no account or currentUserId has no entry in the map.
        return currentAccount != null ? currentAccount.userInfoMap.get(currentAccount.currentUserId) : null;
    }

    // 获得当前角色
    public UserInfo getCurrentUserInfo() {
        return getCurrentUserInfoBean() != null ? getCurrentUserInfoBean().userInfo : null;
    }


    public long getUserId() {
        return getCurrentUserInfo() != null ? getCurrentUserInfo().getUserId() : 0;
    }

    public String getTag() {
        return getCurrentUserInfo() != null ? getCurrentUserInfo().getTag() : "";
    }

    public String getNickName() {
        // Returns null when there is no current user, unlike the other string getters, which
        // return an empty string.
        return getCurrentUserInfo() != null ? getCurrentUserInfo().getNickName() : null;
    }

    public String getAvatarUrl() {
        return getCurrentUserInfo() != null ? getCurrentUserInfo().getAvatarURL() : "";
    }

    /**
     * 本地先自设下头像
     */
    public void setAvatarUrl(String avatarUrl) {
        // Ignores an empty URL and a missing user; otherwise the new URL is saved with the account
        // at once.
        if (!TextUtils.isEmpty(avatarUrl) && getCurrentUserInfo() != null) {
            getCurrentUserInfo().setAvatarURL(avatarUrl);
            saveCurrentAccount();
        }
    }

    public UserRole getRole() {
        return getCurrentUserInfo() != null ? getCurrentUserInfo().getRole() : null;
    }

    /**
     * SystemManager and PlateManager both map to "manager"; a null role or a role not listed here
     * yields null.
     */
    public String getRoleName() {
        String role;
        UserRole userInfo = getRole();
        if (UserRole.Parent.equals(userInfo)) {
            role = "";
        } else if (UserRole.Teacher.equals(userInfo)) {
            role = "";
        } else if (UserRole.Staff.equals(userInfo) || UserRole.SchoolManager.equals(userInfo)) {
            role = "";
        } else if (UserRole.Visitor.equals(userInfo)) {
            role = "";
        } else if (UserRole.Student.equals(userInfo)) {
            role = "";
        } else if (UserRole.SystemManager.equals(userInfo) || UserRole.PlateManager.equals(userInfo)) {
            role = "manager";
        } else {
            role = null;
        }
        return role;
    }

    public UserInfoBean getUserInfoBean(long userId) {
        // Null both when logged out and when the account has no users.
        return currentAccount != null && CollectionUtils.isNotEmpty(currentAccount.userInfoMap) ? currentAccount
                .userInfoMap
                .get(userId) : null;
    }

    public List<UserInfoBean> getAllUserInfoBeans() {
        // Returns a new list, so callers can change it without touching the map, but null instead
        // of an empty list when there is nothing.
        return currentAccount != null && CollectionUtils.isNotEmpty(currentAccount.userInfoMap) ? new ArrayList<UserInfoBean>
                (currentAccount
                        .userInfoMap
                        .values())
                : null;
    }

    /** Whether the class feed's tip on its switch is still to be shown: once, the first time it is asked. */
    public boolean isShowSwitchTip() {
        // Only the key's presence is checked: the first call stores it and returns true, and every
        // later call, even after a restart, returns false.
        if (PreferenceUtils.contains(MainApplication.getContext(), "switch_tip")) {
            return false;
        }
        PreferenceUtils.put(MainApplication.getContext(), "switch_tip", true);
        return true;
    }

    /** Whether the last login was the account's first. */
    public boolean isFirstLogin() {
        return firstLogin;
    }

    /** A role that belongs to classes (parent or student). */
    public boolean hasClassRole() {
        return isParent() || isStudent();
    }

    /** A school role that belongs to no class. */
    public boolean hasNoClassRole() {
        return isManager();
    }

    /** A visitor, who can only join a class. */
    public boolean isJoinClassOnly() {
        return isVisitor();
    }

    public boolean isStudent() {
        UserInfo userinfo = getCurrentUserInfo();
        return !CollectionUtils.isEmpty(userinfo) && userinfo.role == UserRole.Student;
    }

    public boolean isParent() {
        UserInfo userinfo = getCurrentUserInfo();
        return !CollectionUtils.isEmpty(userinfo) && userinfo.role == UserRole.Parent;
    }

    public boolean isTeacher() {
        UserInfo userinfo = getCurrentUserInfo();
        return !CollectionUtils.isEmpty(userinfo) && userinfo.role == UserRole.Teacher;
    }

    public boolean isManager() {
        UserInfo userinfo = getCurrentUserInfo();
        // Counts only SchoolManager and Staff; SystemManager and PlateManager are not managers
        // here, though getRoleName labels them "manager".
        return !CollectionUtils.isEmpty(userinfo) && (userinfo.role == UserRole.SchoolManager || userinfo.role == UserRole
                .Staff);
    }

    public boolean isVisitor() {
        // False when there is no current user or role.
        return getRole() != null ? getRole().equals(UserRole.Visitor) : false;
    }

    /**
     * 当前用户是否绑定了手机号
     */
    public boolean hasMobilePhone() {
        UserInfo userInfo = getCurrentUserInfo();
        return CollectionUtils.isNotEmpty(userInfo) && CollectionUtils.isNotEmpty(userInfo.getMobilePhone());
    }

    /**
     * 当前用户是否绑定班级
     */
    public boolean hasClassNames() {
        return CollectionUtils.isNotEmpty(getCurrentUserInfo()) && CollectionUtils.isNotEmpty(getCurrentUserInfo().getClassNames().trim());
    }

    public boolean hasCustomId() {
        UserInfo userInfo = getCurrentUserInfo();
        return CollectionUtils.isNotEmpty(userInfo) && CollectionUtils.isNotEmpty(userInfo.getCustomId());
    }

    /**
     * When the account name is not a phone number, it becomes loginName on the account and on
     * every user; customId is updated on every user in any case.
     */
    public void setLoginName(String loginName) {
        if (currentAccount != null) {
            for (UserInfoBean userInfoBean : currentAccount.userInfoMap.values()) {
                // The account-level name is changed only after the loop, so this check sees the
                // old name for every user.
                if (!InputValidator.isPhoneNumber(getAccountName())) {
                    userInfoBean.userInfo.accountName = loginName;
                }
                userInfoBean.userInfo.customId = loginName;
            }
            if (!InputValidator.isPhoneNumber(getAccountName())) {
                currentAccount.accountName = loginName;
            }
            saveCurrentAccount();
        }
    }

    /**
     * Mirror of setLoginName: a phone-number account name is replaced by the new number, and
     * mobilePhone is set on every user.
     */
    public void setMobilePhone(String mobilePhone) {
        if (currentAccount != null) {
            for (UserInfoBean userInfoBean : currentAccount.userInfoMap.values()) {
                assert userInfoBean != null;
                if (InputValidator.isPhoneNumber(getAccountName())) {
                    userInfoBean.userInfo.accountName = mobilePhone;
                }
                userInfoBean.userInfo.mobilePhone = mobilePhone;
            }
            if (InputValidator.isPhoneNumber(getAccountName())) {
                currentAccount.accountName = mobilePhone;
            }
            saveCurrentAccount();
        }
    }

    /**
     * Replaces a stored user's info only when both its user id and account id match; infos for
     * users the account doesn't hold are ignored, never added.
     */
    public void updateUserInfos(List<UserInfo> userInfos, long timeStamp) {
        AccountInfoBean accountInfoBean = AccountManager.getInstance().getCurrentAccount();
        if (CollectionUtils.isNotEmpty(userInfos) && accountInfoBean != null) {
            for (UserInfo userInfo : userInfos) {
                UserInfoBean userInfoBean = accountInfoBean.userInfoMap.get(userInfo.getUserId());
                if (userInfoBean != null && userInfoBean.userInfo != null && userInfo.getUserId() == userInfoBean
                        .userInfo.getUserId()
                        && userInfo.getAccountId() == userInfoBean.userInfo.getAccountId()) {
                    userInfoBean.userInfo = userInfo;
                    userInfoBean.userInfoTime = timeStamp;
                }
            }
            // Saves once after the loop, even if no info matched.
            saveCurrentAccount();
        }
    }

    /**
     * Like the setters below, writes the value into the current user's bean and saves the account;
     * with no current user nothing is stored.
     */
    public void setCurrentGroupId(long groupId) {
        UserInfoBean userInfoBean = getCurrentUserInfoBean();
        if (userInfoBean != null) {
            userInfoBean.splashScreenListTime = groupId;
            saveCurrentAccount();
        }
    }

    public void setCurrentSchoolId(long schoolId) {
        UserInfoBean userInfoBean = getCurrentUserInfoBean();
        if (userInfoBean != null) {
            userInfoBean.addressBookTime = schoolId;
            saveCurrentAccount();
        }
    }

    public void setPerformanceReportConfig(GetPerformanceReportConfigRsp performanceReportConfig, long time) {
        UserInfoBean userInfoBean = getCurrentUserInfoBean();
        if (userInfoBean != null) {
            userInfoBean.performanceReportConfig = performanceReportConfig;
            userInfoBean.performanceReportConfigTime = time;
            saveCurrentAccount();
        }
    }

    public void setClassList(GetClassListRsp classList, long time) {
        UserInfoBean userInfoBean = getCurrentUserInfoBean();
        if (userInfoBean != null) {
            userInfoBean.classList = classList;
            userInfoBean.classListTime = time;
            saveCurrentAccount();
        }
    }

    public void setCurrentRoleId(long roleId) {
        UserInfoBean userInfoBean = getCurrentUserInfoBean();
        if (userInfoBean != null) {
            userInfoBean.receiverListTime = roleId;
            saveCurrentAccount();
        }
    }
}
