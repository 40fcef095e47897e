package com.qualatec.twlogin.listener;

import com.qualatec.twlogin.LoginInfo;

/**
 * Exactly one of onSuccess or onFailure is expected per login attempt.
 */
public interface LoginListener {
    /**
     * 登录接口成功回调
     *
     * @param loginInfo 登录信息
     */
    void onSuccess(LoginInfo loginInfo);

    /**
     * 登录接口错误回调
     *
     * @param ret     错误码，取值为LoginManager.RET_XXX
     * @param message 错误提示
     */
    void onFailure(int ret, String message);
}
