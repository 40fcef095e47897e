/*
 * Sends a one-time token for verification against the account currently held in TWLoginModel; an
 * empty response body is accepted.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;

public class VerifyOnceTokenRsp extends TWLoginRspBase {
    @Override
    public void start(TWLoginService service, Object... objects) {
        service.verifyOnceToken(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        VerifyOnceTokenReq req = new VerifyOnceTokenReq();
        // accountId is read from the current login info when the request is built, so a login must
        // have stored it first; objects[0] is only the token.
        req.accountId = TWLoginModel.getInstance().getCurrentLoginInfo().accountId;
        req.onceToken = (String)objects[0];
        return req;
    }

    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }
}
