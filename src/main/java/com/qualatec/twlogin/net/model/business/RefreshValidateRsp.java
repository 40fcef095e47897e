/*
 * Requests a fresh image validation code for an existing validate session. When the response
 * carries both a picture and a session, they are stored as the current login validation in
 * TWLoginModel. start builds the request through makeReq with the same arguments it was given,
 * then hands it to the service together with rspCallback.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.util.CollectionUtils;

public class RefreshValidateRsp extends TWLoginRspBase {
    public String validatePic;
    public String validateSession;
    @Override
    public void start(TWLoginService service, Object... objects) {
        service.refreshValidate(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        RefreshValidateReq req = new RefreshValidateReq();
        // objects[0] must be the validate session string; a missing argument or a non-string value
        // throws before any request is sent.
        req.validateSession = (String)objects[0];
        return req;
    }

    @Override
    public boolean needValidateCode() {
        return true;
    }

    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }

    @Override
    public void saveValidateCode(){
        // Only a complete pair, with both values passing isNotEmpty, replaces the stored
        // validation, so a partial response leaves the previous one in place.
        if (CollectionUtils.isNotEmpty(validatePic) && CollectionUtils.isNotEmpty(validateSession)){
            TWLoginModel.getInstance().setCurrentLoginValidate(validatePic, validateSession);
        }
    }

    @Override
    public boolean isValidateRspBody() {
        return CollectionUtils.isNotEmpty(validatePic) && CollectionUtils.isNotEmpty(validateSession);
    }
}
