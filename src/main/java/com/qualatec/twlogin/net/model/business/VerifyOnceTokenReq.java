/*
 * Request body pairing the current account id with the one-time token to verify.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class VerifyOnceTokenReq extends TWLoginReqBase {
    public long accountId;
    public String onceToken;
}
