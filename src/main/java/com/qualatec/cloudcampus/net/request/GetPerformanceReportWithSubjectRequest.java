/*
 * Fills the same GetPerformanceReportReq as GetPerformanceReportRequest but adds an optional
 * subject and a paging context. It reports the same request name, so the server sees one kind of
 * request either way.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportReq;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Paged request for the performance reports of one class and subject; args are the class id, the
 * subject id (null for all subjects) and the paging context.
 */
public class GetPerformanceReportWithSubjectRequest extends ApiRequest {
    public GetPerformanceReportWithSubjectRequest(ResponseCallback callback, Object... args) {
        super(callback, args);
    }

    @Override
    public String getRequestName() {
        return GetPerformanceReportReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetPerformanceReportReq req = new GetPerformanceReportReq();
        req.setClassId((Long) args[0]);
        // A null subject leaves the Thrift field unset instead of sending zero. A present subject
        // must be a boxed Byte, so passing 3 rather than (byte) 3 throws ClassCastException.
        if (args[1] != null) {
            req.setSubjectId((Byte) args[1]);
        }
        // The paging context comes third here, while most paged requests take it first.
        req.setContext((CommonPageContext) args[2]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetPerformanceReportRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
