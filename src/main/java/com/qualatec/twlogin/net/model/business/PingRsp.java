/*
 * Pings with a header-only request, so makeReq sends an empty body; the response carries a
 * timestamp and an IP string.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;

public class PingRsp extends TWLoginRspBase {

    public long timestamp;
    public String IP;

    /**
     * ping request has no body, only the head
     */
    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        return null;
    }

    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.ping(makeReq(objects), rspCallback);
    }

    @Override
    public boolean isValidateRspBody() {
        // Valid once a positive timestamp arrives; 0 is the unset default.
        return timestamp > 0;
    }
}
