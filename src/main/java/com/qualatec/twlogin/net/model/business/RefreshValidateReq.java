/*
 * Body of the refreshValidate call, holding only a validation session.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class RefreshValidateReq extends TWLoginReqBase {
    public String validateSession; //验证码会话凭证
}
