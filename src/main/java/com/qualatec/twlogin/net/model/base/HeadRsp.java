/*
 * Header of each Rsp: app id, version, account id and an int report.
 */
package com.qualatec.twlogin.net.model.base;

public class HeadRsp extends JsonString {
    public String appId;
    public String v;
    public long accountId;
    public int report;
}
