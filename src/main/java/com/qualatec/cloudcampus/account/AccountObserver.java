/*
 * Callback pair through which AccountManager reports a login or user-switch outcome.
 */
package com.qualatec.cloudcampus.account;

public interface AccountObserver {
    void onLoginSuccess(boolean isFirstLogin);

    void onLoginError(String msg, int errorCode);
}
