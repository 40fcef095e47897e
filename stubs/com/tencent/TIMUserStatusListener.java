// Stand-in for the Tencent IM SDK (com.tencent.TIMUserStatusListener): told when the login is lost.
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
