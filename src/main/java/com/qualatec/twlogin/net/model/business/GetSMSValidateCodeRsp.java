/*
 * Requests an SMS code for the phone String in objects[0]; objects[1] is a Boolean for
 * verifyPhoneAccount.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;

public class GetSMSValidateCodeRsp extends TWLoginRspBase {


    @Override
    public void start(TWLoginService loginService, Object... objects) {
        loginService.getSMSValidateCode(makeReq(objects), rspCallback);
    }

    @Override
    protected TWLoginReqBase getBodyReq(Object... objects) {
        GetSMSValidateCodeReq req = new GetSMSValidateCodeReq();

        req.mobilePhone = (String) objects[0];
        // A null objects[1] throws NullPointerException when unboxed.
        req.verifyPhoneAccount = (Boolean) objects[1];
        return req;
    }

    /**
     * No response fields, so an empty body passes.
     */
    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }
}
