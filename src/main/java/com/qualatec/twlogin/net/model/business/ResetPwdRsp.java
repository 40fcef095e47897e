/*
 * Resets a password using a mobile phone number and an SMS validation code. The new password is
 * sent only as its MD5 hash, and an empty response body is accepted as a normal result.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.cache.Md5Utils;

public class ResetPwdRsp extends TWLoginRspBase {

    @Override
    public void start(TWLoginService service, Object... objects) {
        service.resetPwd(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        // Positional arguments: objects[0] is the phone, [1] the new plain password and [2] the
        // validation code; the timestamp and nonce are generated here, not passed in.
        ResetPwdReq req = new ResetPwdReq();

        final long timestamp = NetConfig.currentTimeMillisWithOffset();
        final String nonce = NetConfig.getNonceString();
        req.timestamp = timestamp;
        req.nonce = nonce;
        req.mobilePhone = (String)objects[0];
        req.newPwd = Md5Utils.md5((String)objects[1]);
        req.validateCode = (String)objects[2];

        return req;
    }

    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }
}
