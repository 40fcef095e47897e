/*
 * Sends the change-password call and reads back an optional validation picture and session.
 * Arguments, in order: account id as a Long, old password, new password and validation code. The
 * old password is not sent; it becomes a key, and pwd holds account id, timestamp and nonce
 * encrypted with that key.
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

public class ChangePwdRsp extends TWLoginRspBase {

    public String validatePic; //验证码图片
    public String validateSession; //验证码会话

    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.changePwd(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        ChangePwdReq req = new ChangePwdReq();
        // objects[0] must be a Long and objects[1] to objects[3] Strings. A wrong type throws
        // ClassCastException, and fewer than four items throw ArrayIndexOutOfBoundsException.
        String pass = (String) objects[1];

        long accoutId = (Long) objects[0];
        long timestap = NetConfig.currentTimeMillisWithOffset();
        String nonce = NetConfig.getNonceString();

        req.accountId = accoutId;
        req.timestamp = timestap;
        req.nonce = nonce;
        // The key is the md5 of md5(password) followed by the decimal account id; for account 42
        // that is md5(md5(p) + "42").
        String pwdEnc = Md5Utils.md5(Md5Utils.md5(pass) + String.valueOf(accoutId));
        LoginReq pwdReq = new LoginReq();
        pwdReq.accountId = accoutId;
        pwdReq.timestamp = timestap;
        pwdReq.nonce = nonce;
        // Reuses the outer timestamp and nonce so the encrypted part matches the plain fields;
        // pwdReq's null fields are omitted by a default Gson.
        String pwdJson = new Gson().toJson(pwdReq);
        req.pwd = Base64.encodeToString(EncryptionManager.getEncyption().encryption(pwdEnc, pwdJson.getBytes()), Base64.DEFAULT);;

        req.newPwd = Md5Utils.md5((String) objects[2]);
        req.validateSession = TWLoginModel.getInstance().getCurrentLoginInfo().validateSession;
        req.validateCode = (String) objects[3];
        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        return CollectionUtils.isNotEmpty(validatePic) && CollectionUtils.isNotEmpty(validateSession);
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

    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }
}
