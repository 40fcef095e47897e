/*
 * Looks up an account id from the name String in objects[0], sent with an offset-adjusted time and
 * a nonce.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;

/**
 * <p>
 * 获取AccountId信息的回复
 */

public class GetAccountIdRsp extends TWLoginRspBase {
    public long accountId; // 玩家ID

    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.getAccountId(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        GetAccountIdReq req = new GetAccountIdReq();
        req.accountName = (String) objects[0];
        req.timestamp = NetConfig.currentTimeMillisWithOffset();
        req.nonce = NetConfig.getNonceString();
        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        // Valid only when accountId is non-zero, since 0 is the value of an unset long.
        return accountId != 0;
    }
}
