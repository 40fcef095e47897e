/*
 * Body carrying the url to authorize and a refresh token.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class GetAuthorizedUrlReq extends TWLoginReqBase {

    public String url; // 原始url
    public String refreshToken;
}
