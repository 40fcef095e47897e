/*
 * Request body for account-name registration; RegisterRsp fills it, hashes pwd with MD5 and copies
 * validateSession from the current login info.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class RegisterReq extends TWLoginReqBase {
    public long timestamp;
    public String nonce;

    public String accountName;
    public String pwd;
    public String nickName;

    /**
     * 图片验证码 登录生成的 key
     */
    public String validateSession;
    public String validateCode;
}
