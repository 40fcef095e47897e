package com.qualatec.twlogin.net.model.business;

import android.util.Base64;

import com.google.gson.f;
import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.encyption.EncryptionManager;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.twlogin.utils.Check;
import com.qualatec.twlogin.utils.MD5Utils;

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
        String pass = (String) objects[1];

        long accoutId = (Long) objects[0];
        long timestap = NetConfig.currentTimeMillisWithOffset();
        String nonce = NetConfig.getNonceString();

        req.accountId = accoutId;
        req.timestamp = timestap;
        req.nonce = nonce;
        String pwdEnc = MD5Utils.getMD5ofStr(MD5Utils.getMD5ofStr(pass) + String.valueOf(accoutId));
        LoginReq pwdReq = new LoginReq();
        pwdReq.accountId = accoutId;
        pwdReq.timestamp = timestap;
        pwdReq.nonce = nonce;
        String pwdJson = new f().b(pwdReq);
        req.pwd = Base64.encodeToString(EncryptionManager.getEncyption().encryption(pwdEnc, pwdJson.getBytes()), Base64.DEFAULT);;

        req.newPwd = MD5Utils.getMD5ofStr((String) objects[2]);
        req.validateSession = TWLoginModel.getInstance().getCurrentLoginInfo().validateSession;
        req.validateCode = (String) objects[3];
        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        return Check.isNotEmpty(validatePic) && Check.isNotEmpty(validateSession);
    }

    @Override
    public boolean needValidateCode() {
        return true;
    }

    @Override
    public void saveValidateCode() {
        if (Check.isNotEmpty(validatePic) && Check.isNotEmpty(validateSession)) {
            TWLoginModel.getInstance().setCurrentLoginValidate(validatePic, validateSession);
        }
    }

    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }
}
