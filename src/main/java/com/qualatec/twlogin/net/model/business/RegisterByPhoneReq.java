/*
 * Request body for phone-number registration, filled by RegisterByPhoneRsp; newPwd carries the MD5
 * digest, not the typed password.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class RegisterByPhoneReq extends TWLoginReqBase {
    public long timestamp;
    public String nonce;
    public String mobilePhone;
    public String newPwd;
    public String nickName;
    public String validateCode;
}
