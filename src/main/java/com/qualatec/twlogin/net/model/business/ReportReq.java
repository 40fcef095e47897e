package com.qualatec.twlogin.net.model.business;

import com.google.gson.i;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;

public class ReportReq extends TWLoginReqBase {
    public i valueList;
}
