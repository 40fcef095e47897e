/*
 * Body asking for the account id that belongs to an account name.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

/**
 * <p>
 * 获取AccountId信息的请求
 */
public class GetAccountIdReq extends TWLoginReqBase {
    public String accountName;
    public long timestamp;
    public String nonce;
}
