package com.qualatec.twlogin;

import com.google.gson.f;
import com.google.gson.v;
import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.utils.Check;

public class LoginInfo {
    public long accountId;

    public String accountName;
    public String refreshToken;
    public long refreshTokenExpire;
    public String nickName;

    public String validatePic;
    public String validateSession;
    public String onceToken;
    public String avatar;

    public String toJsonString() {
        return new f().b(this) ;
    }

    /**
     * Returns null instead of throwing when parsing raises v, so callers must check for null.
     */
    public static LoginInfo JsonToObject(String json) {
        f gson = new f();
        LoginInfo loginInfo = null ;
        try {
            loginInfo = gson.a(json, LoginInfo.class);
        } catch (v e) {
        }
        return loginInfo;
    }

    @Override
    public String toString() {
        return toJsonString() ;
    }

    /**
     * True once the stored expiry is earlier than the clock that ping() corrects with the server
     * offset. Both sides must use the same unit, or the comparison is meaningless.
     */
    public boolean isExpireToken() {
        return refreshTokenExpire < NetConfig.currentTimeMillisWithOffset();
    }

    /**
     * Checks only that a refresh token is present, not that it is unexpired. Callers that need
     * both must also call isExpireToken().
     */
    public boolean isValidateToken() {
        return Check.isNotEmpty(refreshToken) ;
    }
}
