/*
 * Encrypted body of the change-password call; pwd proves the old password and newPwd carries the
 * new one hashed.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class ChangePwdReq extends TWLoginReqBase {
    public long accountId; // 玩家ID
    public long timestamp;
    public String nonce;
    public String pwd; // 以 md5(md5(原始输入密码)+accountId) 为密钥加密的数据
    public String newPwd; // md5(明文密码)
    public String validateSession;
    public String validateCode; //验证码图片的校验码
}
