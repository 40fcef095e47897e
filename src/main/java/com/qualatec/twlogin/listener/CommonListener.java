package com.qualatec.twlogin.listener;

public interface CommonListener {
    /**
     * Called once the operation completes; failures arrive through onFailure with a code and hint
     * instead.
     */
    void onSuccess();

    /**
     * 登录接口错误回调
     *
     * @param ret     错误码，取值为LoginManager.RET_XXX
     * @param message 错误提示
     */
    void onFailure(int ret, String message);
}
