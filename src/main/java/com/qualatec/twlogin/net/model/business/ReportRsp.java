/*
 * Uploads pending ReportBean entries by turning the Vector passed as objects[0] into a JSON array;
 * an empty response body counts as a normal result.
 */
package com.qualatec.twlogin.net.model.business;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.twlogin.report.ReportBean;

import java.util.Vector;

public class ReportRsp extends TWLoginRspBase {
    @Override
    public void start(TWLoginService service, Object... objects) {
        service.report(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        ReportReq req = new ReportReq();
        // Unchecked cast: objects[0] must be a Vector of ReportBean or the loop fails.
        Vector<ReportBean> reports = (Vector<ReportBean>)objects[0];
        JsonArray valueList = new JsonArray();
        for (ReportBean bean :
                reports) {
            // Null entries are skipped, so the array can be shorter than the vector; three beans
            // with one null give two records.
            if (bean != null){
                JsonObject object = new JsonObject();
                // toString joins the fields with "|", so the server receives the pipe format, not
                // the bean's JSON form.
                object.addProperty("record", bean.toString());
                valueList.add(object);
            }
        }
        req.valueList = valueList;

        return req;
    }

    @Override
    public boolean mayEmptyRspBody() {
        return true;
    }
}
