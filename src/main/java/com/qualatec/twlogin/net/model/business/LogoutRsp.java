/*
 * Logs out the current account. getBodyReq ignores its arguments and reads the account id and
 * refresh token from TWLoginModel's current login info, so that state must be set before start. An
 * empty response body is accepted.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;

public class LogoutRsp extends TWLoginRspBase {

    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.logout(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        LogoutReq req = new LogoutReq();
        req.accountId = TWLoginModel.getInstance().getCurrentLoginInfo().accountId;
        req.timestamp = NetConfig.currentTimeMillisWithOffset();
        req.nonce = NetConfig.getNonceString();
        req.refreshToken = TWLoginModel.getInstance().getCurrentLoginInfo().refreshToken;
        return req;
    }

    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }
}
