package com.qualatec.twlogin.listener;

public interface GetAuthorizedUrlListener {
    /**
     * Receives the authorized link returned by the server on success.
     */
    void onSuccess(String url);

    /**
     * @param ret     错误码，取值为LoginManager.RET_XXX
     * @param message 错误提示
     */
    void onFailure(int ret, String message);
}
