/*
 * Request body for login by phone and SMS code; its fields are package-private, so they are set
 * from within this package, here by SmsLoginRsp.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

/**
 * 手机短信登录
 */
public class SmsLoginReq extends TWLoginReqBase {
    /**
     * 请求发送时的时间,距离1970 1.1零点的毫秒时间加上服务器时间差
     */
    long timestamp;
    String nonce;
    String mobilePhone;
    String smsCode;

}
