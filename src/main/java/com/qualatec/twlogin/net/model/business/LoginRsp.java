/*
 * Performs password login. getBodyReq turns the account id (a Long), the password and the
 * validation code into an encrypted body. The response fields hold tokens, nickname, avatar and,
 * when present, a validation picture and session. saveValidateCode stores that pair in
 * TWLoginModel, and the next getBodyReq reads the session back, so it is sent together with the
 * code in objects[2].
 */
package com.qualatec.twlogin.net.model.business;

import android.util.Base64;

import com.google.gson.Gson;
import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.encyption.EncryptionManager;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.Md5Utils;

public class LoginRsp extends TWLoginRspBase {
    public String refreshToken;
    public long refreshTokenExpire;
    public String nickName;
    public String avatar;
    public String onceToken;
    public String validatePic; //验证码图片
    public String validateSession; //验证码会话

    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.login(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        LoginReq req = new LoginReq();

        String pass = (String) objects[1];

        long accountId = (Long) objects[0];
        // Derived key: for account 42 and password p it is md5(md5(p) + "42"); the password itself
        // is not placed in the request.
        String pwdMd5 = Md5Utils.md5(Md5Utils.md5(pass) + String.valueOf(accountId));
        long timestap = NetConfig.currentTimeMillisWithOffset();
        String nonce = NetConfig.getNonceString();

        req.accountId = accountId;
        req.timestamp = timestap;
        req.nonce = nonce;
        req.validateSession = TWLoginModel.getInstance().getCurrentLoginInfo().validateSession;
        req.validateCode = (String) objects[2];
        LoginReq pwdReq = new LoginReq();
        pwdReq.accountId = accountId;
        pwdReq.timestamp = timestap;
        pwdReq.nonce = nonce;
        // The inner LoginReq shares the outer timestamp and nonce, so pwd depends on both the
        // password-derived key and this request's nonce.
        String pwdJson = new Gson().toJson(pwdReq);
        req.pwd = Base64.encodeToString(EncryptionManager.getEncyption().encryption(pwdMd5, pwdJson.getBytes()), Base64.DEFAULT);
        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        // All four must hold: nickname, once token and refresh token non-empty, and a positive
        // expiry.
        return CollectionUtils.isNotEmpty(nickName) && CollectionUtils.isNotEmpty(onceToken) &&
                CollectionUtils.isNotEmpty(refreshToken) && refreshTokenExpire > 0;
    }

    @Override
    public boolean needValidateCode() {
        return true;
    }

    @Override
    public void saveValidateCode() {
        if (CollectionUtils.isNotEmpty(validatePic) && CollectionUtils.isNotEmpty(validateSession)) {
            TWLoginModel.getInstance().setCurrentLoginValidate(validatePic, validateSession);
        }
    }
}
