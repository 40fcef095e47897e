/*
 * Body requesting an SMS validation code for mobilePhone.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class GetSMSValidateCodeReq extends TWLoginReqBase {

    public String mobilePhone; //手机号码
    public boolean verifyPhoneAccount; //是否验证是存在该手机号煤的账户
}
