/*
 * Holds one account's login state and refresh token, converts it to and from JSON with Gson, and
 * reports whether the token is present and whether its expiry has passed on the server-adjusted
 * clock.
 */
package com.qualatec.twlogin;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.appframework.util.CollectionUtils;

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

    /**
     * Gson leaves null fields out of this output by default, and toString returns the same text.
     */
    public String toJsonString() {
        return new Gson().toJson(this) ;
    }

    /**
     * Returns null instead of throwing when parsing raises JsonSyntaxException, so callers must check for null.
     */
    public static LoginInfo JsonToObject(String json) {
        Gson gson = new Gson();
        LoginInfo loginInfo = null ;
        try {
            loginInfo = gson.fromJson(json, LoginInfo.class);
        } catch (JsonSyntaxException e) {
        }
        return loginInfo;
    }

    @Override
    public String toString() {
        return toJsonString() ;
    }

    public boolean isExpireToken() {
        return refreshTokenExpire < NetConfig.currentTimeMillisWithOffset();
    }

    /**
     * Only checks that a refresh token string is present, so an expired but non-empty token still
     * returns true.
     */
    public boolean isValidateToken() {
        return CollectionUtils.isNotEmpty(refreshToken) ;
    }
}
