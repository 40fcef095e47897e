/*
 * Logs in with a mobile phone and an SMS code. On success the response carries the nickname,
 * avatar, account id, a one-time token, and a refresh token with its expiry. The request is built
 * by getBodyReq from two positional arguments plus a generated timestamp and nonce.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.util.CollectionUtils;

public class SmsLoginRsp extends TWLoginRspBase {
    public String nickName;
    public String avatar;
    public long accountId;

    public String onceToken;

    public String refreshToken;

    public long refreshTokenExpire;

    @Override
    public void start(TWLoginService service, Object... objects) {
        service.smsLogin(makeReq(objects), rspCallback);
    }

    @Override
    protected TWLoginReqBase getBodyReq(Object... objects) {
        // objects[0] is the phone number and objects[1] the SMS code.
        SmsLoginReq req = new SmsLoginReq();
        req.mobilePhone = (String)objects[0];
        req.smsCode = (String)objects[1];

        final long timestamp = NetConfig.currentTimeMillisWithOffset();
        final String nonce = NetConfig.getNonceString();
        req.timestamp = timestamp;
        req.nonce = nonce;

        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        // nickName, onceToken and refreshToken must all be non-empty and refreshTokenExpire
        // positive; avatar and accountId are not checked, so a body without an avatar still counts
        // as valid.
        return CollectionUtils.isNotEmpty(nickName) && CollectionUtils.isNotEmpty(onceToken) && CollectionUtils.isNotEmpty(refreshToken) && refreshTokenExpire > 0;
    }
}
