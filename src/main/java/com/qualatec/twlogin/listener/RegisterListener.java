package com.qualatec.twlogin.listener;

public interface RegisterListener {
    /**
     * Receives the id of the newly created account.
     */
    void onSuccess(long accountId);

    /**
     * @param ret     错误码，取值为LoginManager.RET_XXX
     * @param message 错误提示
     */
    void onFailure(int ret, String message);
}
