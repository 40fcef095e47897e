/*
 * Registers an account by mobile phone and SMS validation code, and treats the call as valid only
 * when the server returns a positive accountId. getBodyReq reads four positional string arguments
 * in fixed order: phone, password, nickname and validation code.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.cache.Md5Utils;

public class RegisterByPhoneRsp extends TWLoginRspBase {
    public long accountId;

    @Override
    public void start(TWLoginService service, Object... objects) {
        service.registerByPhone(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        RegisterByPhoneReq req = new RegisterByPhoneReq();

        // The timestamp comes from the offset-adjusted clock, and every request gets its own nonce
        // from NetConfig.
        final long timestamp = NetConfig.currentTimeMillisWithOffset();
        final String nonce = NetConfig.getNonceString();
        req.timestamp = timestamp;
        req.nonce = nonce;
        req.mobilePhone = (String)objects[0];
        // Only the MD5 hash of the password leaves the device.
        req.newPwd = Md5Utils.md5((String)objects[1]);
        req.nickName = (String)objects[2];
        req.validateCode = (String)objects[3];

        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        return accountId > 0;
    }
}
