/*
 * Plain, unencrypted header placed on every Req, filled from static NetConfig values and the
 * current login's account id.
 */
package com.qualatec.twlogin.net.model.base;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.TWLoginModel;

public class HeadReq extends JsonString {

    public String appId;
    public String v;
    public long accountId;
    public int deviceType;
    public String brand;
    public String model;
    public String systemVersion;
    public String uuid;

    /**
     * Builds a new header on every call, so it carries the account id stored at that moment;
     * getCurrentLoginInfo must return non-null here.
     */
    public static HeadReq makeHead() {
        HeadReq head = new HeadReq();
        head.appId = NetConfig.appId;
        head.v = NetConfig.version;
        head.accountId = TWLoginModel.getInstance().getCurrentLoginInfo().accountId;
        head.deviceType = NetConfig.deviceType;
        head.brand = NetConfig.brand;
        head.model = NetConfig.model;
        head.systemVersion = NetConfig.systemVersion;
        head.uuid = NetConfig.uuid;
        return head;
    }
}
