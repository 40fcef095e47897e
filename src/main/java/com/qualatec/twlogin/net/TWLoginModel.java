/*
 * Singleton that holds the current LoginInfo and the set of previously saved ones, stored through
 * PreferencesHelper as JSON strings under two keys. init must run first with a Context: it loads
 * the current info, resets it if its token has expired, and loads the saved set. Most setters then
 * replace or update the current info and persist it through saveLoginInfo. That method also keeps
 * one saved entry per accountId. NetManager reads the current info for validate sessions, and this
 * class calls back into NetManager to look up account ids.
 */
package com.qualatec.twlogin.net;

import android.content.Context;

import com.qualatec.twlogin.LoginInfo;
import com.qualatec.twlogin.net.model.business.GetAccountIdRsp;
import com.qualatec.twlogin.net.model.business.LoginRsp;
import com.qualatec.twlogin.net.model.business.SmsLoginRsp;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.twlogin.utils.DLog;
import com.qualatec.twlogin.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TWLoginModel {
    private static final String TAG = NetConfig.TAG;
    private static TWLoginModel mInstance = null;

    /**
     * Null until init runs. saveLoginInfo does nothing while it is null, so changes made before
     * init stay in memory only.
     */
    Context context;

    public static final String LOGIN_INFOS = "loginInfos";
    public static final String CURRENT_LOGIN_INFO = "currentLoginInfo";

    LoginInfo currentLoginInfo;
    Set<LoginInfo> loginInfoSet;

    public static TWLoginModel getInstance() {
        if (mInstance == null) {
            synchronized (NetManager.class) {
                if (mInstance == null) {
                    mInstance = new TWLoginModel();
                }
            }
        }
        return mInstance;
    }

    private TWLoginModel() {
    }

    /**
     * When no current info is stored, a blank LoginInfo is used. That means currentLoginInfo is
     * non-null after init unless parsing the stored JSON yields null.
     */
    public void init(Context context) {
        this.context = context;
        loginInfoSet = new HashSet<>();
        String jsonData = (String) PreferencesHelper.getParam(context, CURRENT_LOGIN_INFO, "");
        if (CollectionUtils.isNotEmpty(jsonData)) {
            currentLoginInfo = LoginInfo.JsonToObject(jsonData);
        } else {
            currentLoginInfo = getNewLoginInfo();
        }

        // A token that is present and valid but past its expiry is discarded. The current info
        // becomes blank and is persisted before the saved list is read below.
        if (currentLoginInfo != null
                && currentLoginInfo.isValidateToken()
                && currentLoginInfo.isExpireToken()) {
            DLog.w(NetConfig.TAG, "refreshToken is expire!!!");
            currentLoginInfo = getNewLoginInfo();
            saveCurrentLoginInfo();
        }

        // Each stored string is parsed separately, and entries that parse to null are skipped.
        Set<String> set = (Set<String>) PreferencesHelper.getParam(context, LOGIN_INFOS, new HashSet<String>());
        if (CollectionUtils.isNotEmpty(set)) {
            for (String jsonStr : set) {
                LoginInfo loginInfo = LoginInfo.JsonToObject(jsonStr);
                if (loginInfo != null) {
                    loginInfoSet.add(loginInfo);
                }
            }
        }
    }

    public LoginInfo getNewLoginInfo(){
        return new LoginInfo();
    }

    public List<LoginInfo> getLoginInfos() {
        // Returns a new list, so callers can reorder or modify it without touching the saved set.
        return new ArrayList<LoginInfo>(loginInfoSet);
    }

    public LoginInfo getCurrentLoginInfo() {
        return currentLoginInfo;
    }

    /**
     * Ignores a null response or an accountId of zero or less. A fresh LoginInfo is built, so any
     * field the response lacks is left at its default. The result becomes current and is saved.
     */
    public void setCurrentLoginInfo(LoginRsp loginRsp, long accountId, String accountName) {
        if (loginRsp == null || accountId <= 0) {
            return;
        }

        LoginInfo info = new LoginInfo();
        info.accountId = accountId;
        info.accountName = accountName;

        info.nickName = loginRsp.nickName;
        info.avatar = loginRsp.avatar;
        info.validatePic = loginRsp.validatePic;
        info.validateSession = loginRsp.validateSession;

        info.refreshToken = loginRsp.refreshToken;
        info.refreshTokenExpire = loginRsp.refreshTokenExpire;

        info.onceToken = loginRsp.onceToken;

        setCurrentLoginInfo(info);
    }

    /**
     * Unlike the password login above, there is no accountId check. The id comes from the
     * response, the phone becomes accountName, and the validate fields are not copied.
     */
    public void setCurrentLoginInfo(SmsLoginRsp smsLoginRsp, String phone) {
        if (smsLoginRsp == null) {
            return;
        }

        LoginInfo info = new LoginInfo();
        info.accountId = smsLoginRsp.accountId;
        info.accountName = phone;

        info.nickName = smsLoginRsp.nickName;
        info.avatar = smsLoginRsp.avatar;

        info.refreshToken = smsLoginRsp.refreshToken;
        info.refreshTokenExpire = smsLoginRsp.refreshTokenExpire;

        info.onceToken = smsLoginRsp.onceToken;

        setCurrentLoginInfo(info);
    }

    private void setCurrentLoginInfo(LoginInfo loginInfo) {
        currentLoginInfo = loginInfo;

        saveCurrentLoginInfo();
    }

    public void setCurrentLoginInfoToken(String refreshToken, long refreshTokenExpire) {
        if (currentLoginInfo == null) {
            return;
        }

        currentLoginInfo.refreshToken = refreshToken;
        currentLoginInfo.refreshTokenExpire = refreshTokenExpire;
        saveCurrentLoginInfo();
    }

    /**
     * Updates memory only: the validate picture and session are not persisted.
     */
    public void setCurrentLoginValidate(String validatePic, String validateSession) {
        if (currentLoginInfo == null) {
            return;
        }

        currentLoginInfo.validatePic = validatePic;
        currentLoginInfo.validateSession = validateSession;
    }

    /**
     * A different id replaces the current info with a blank one that carries only this id, without
     * saving it. The same id leaves everything unchanged. currentLoginInfo must be non-null here.
     */
    public void setCurrentLoginInfoAccountId(long accountId) {
        if (currentLoginInfo.accountId != accountId) {
            currentLoginInfo = getNewLoginInfo();
            currentLoginInfo.accountId = accountId;
        }
    }

    /**
     * Returns true only when a saved entry with this name has a valid, unexpired token; that entry
     * then becomes current and is saved. A saved entry with a bad or expired token returns false
     * and changes nothing. With no saved entry, it starts an asynchronous id lookup and returns
     * false at once; a later success swaps in a blank info with that id.
     */
    public boolean setCurrentLoginInfo(String accountName) {
        DLog.w(NetConfig.TAG, "setCurrentLoginInfo:" + accountName);
        LoginInfo loginInfo = getLoginInfo(accountName);
        if (loginInfo != null) {
            boolean isValidateToken = loginInfo.isValidateToken();
            boolean isExpireToken = loginInfo.isExpireToken();
            if (isValidateToken && !isExpireToken) {
                setCurrentLoginInfo(loginInfo);
                return true;
            }
        } else {
            NetManager.getInstance().getAccountId(new NetManager.INetListener<GetAccountIdRsp>() {
                @Override
                public void onSuccess(GetAccountIdRsp info) {
                    setCurrentLoginInfoAccountId(info.accountId);
                }

                @Override
                public void onFailure(int ret, String message) {
                }
            }, accountName);
        }
        return false;
    }

    /**
     * Linear scan over a copy of the saved set; the first matching name wins.
     */
    private LoginInfo getLoginInfo(String accountName) {
        List<LoginInfo> infos = getLoginInfos();
        for (LoginInfo info : infos) {
            // Saved entries with a null accountName never match.
            if (info.accountName != null && info.accountName.equals(accountName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Replaces the current info with a blank one and saves it. The blank entry then replaces any
     * saved entry with the same accountId.
     */
    public void logout() {
        currentLoginInfo = getNewLoginInfo();
        saveCurrentLoginInfo();
    }


    private void saveCurrentLoginInfo() {
        if (currentLoginInfo == null) {
            return;
        }

        saveLoginInfo(currentLoginInfo);
    }

    /**
     * Writes the given info as the current one, then rewrites the whole saved set.
     */
    private void saveLoginInfo(LoginInfo loginInfo) {
        if (context == null || loginInfo == null) {
            return;
        }

        PreferencesHelper.setParam(context, CURRENT_LOGIN_INFO, loginInfo.toString());

        // The first saved entry with the same accountId is removed before the add, so saving an
        // account again replaces its earlier entry. For example, entries for ids 5 and 7 plus a
        // new save for id 5 still leave two entries.
        LoginInfo find = null;
        for (LoginInfo info : loginInfoSet) {
            if (info.accountId == loginInfo.accountId) {
                find = info;
                break;
            }
        }
        if (find != null) {
            loginInfoSet.remove(find);
        }
        loginInfoSet.add(loginInfo);

        // Every entry is serialized again, so the stored set always mirrors loginInfoSet after a
        // save.
        Set<String> set = new HashSet<>();
        for (LoginInfo info : loginInfoSet) {
            set.add(info.toString());
        }
        PreferencesHelper.setParam(context, LOGIN_INFOS, set);
    }

}
