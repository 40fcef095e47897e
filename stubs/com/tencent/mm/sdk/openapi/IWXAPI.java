// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.IWXAPI): the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** @return whether the request was handed to WeChat */
    boolean sendReq(PayReq req);
}
