/*
 * Sends the url in objects[0] and the refresh token in objects[1], both Strings, and gets an
 * authorized url back.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.util.CollectionUtils;

public class GetAuthorizedUrlRsp extends TWLoginRspBase {

    public String url; // 授权URL

    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.getAuthorizedUrl(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        GetAuthorizedUrlReq req = new GetAuthorizedUrlReq();
        req.url = (String) objects[0];

        req.refreshToken = (String) objects[1];
        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        // Valid only when CollectionUtils reports the returned url as not empty.
        return CollectionUtils.isNotEmpty(url);
    }
}
