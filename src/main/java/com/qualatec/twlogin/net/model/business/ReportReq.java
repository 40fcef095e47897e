/*
 * Request body for batch reporting; each valueList element is an object whose "record" holds one
 * pipe-joined ReportBean line.
 */
package com.qualatec.twlogin.net.model.business;

import com.google.gson.JsonArray;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class ReportReq extends TWLoginReqBase {
    public JsonArray valueList;
}
