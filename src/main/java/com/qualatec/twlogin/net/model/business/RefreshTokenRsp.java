/*
 * Renews the refresh token. The body comes only from the current login info, never from start's
 * arguments, plus a fresh offset-adjusted timestamp and nonce. The response is valid only with a
 * non-empty new token and a positive expiry.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.util.CollectionUtils;

public class RefreshTokenRsp extends TWLoginRspBase {
    public String refreshToken;
    public long refreshTokenExpire;

    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.refreshToken(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        RefreshTokenReq req = new RefreshTokenReq();
        // Both reads of getCurrentLoginInfo must see the same login for accountId and refreshToken
        // to belong together.
        req.accountId = TWLoginModel.getInstance().getCurrentLoginInfo().accountId;
        req.timestamp = NetConfig.currentTimeMillisWithOffset();
        req.nonce = NetConfig.getNonceString();
        req.refreshToken = TWLoginModel.getInstance().getCurrentLoginInfo().refreshToken;
        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        return CollectionUtils.isNotEmpty(refreshToken) && refreshTokenExpire > 0;
    }
}
