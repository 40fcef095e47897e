/*
 * Logout body naming the account and refresh token, with time and nonce.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

//logout(离线):
public class LogoutReq extends TWLoginReqBase {

    public long accountId; // 玩家ID
    public long timestamp;
    public String nonce;
    public String refreshToken;
}
