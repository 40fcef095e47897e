// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): there is no WeChat app to talk to, so
// the link answers "not installed" and hands on no request (nothing is paid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /**
     * The context and appId are ignored here, while the WeChat SDK binds the link it returns to
     * that app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean isWXAppSupportAPI() {
                return false;
            }

            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
