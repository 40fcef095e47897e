/*
 * Login body; it is also reused with only account id, timestamp and nonce as the text encrypted
 * into pwd.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class LoginReq  extends TWLoginReqBase {

    public long accountId; // 玩家AccountI
    public long timestamp;
    public String nonce;
    public String pwd; //  pwd = 使用(md5(md5(明文密码)+accountId)) 加密public key
    public String validateSession; // 验证码会话（如果有，则需要带验证）
    public String validateCode; //验证码图片的校验码

}
