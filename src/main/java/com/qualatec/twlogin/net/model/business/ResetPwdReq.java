/*
 * Request body for a password reset by phone; newPwd carries the MD5 digest, not the plain
 * password.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class ResetPwdReq extends TWLoginReqBase {
    public long timestamp;  //长整形
    public String nonce;
    public String mobilePhone;
    public String newPwd;
    public String validateCode;
}
