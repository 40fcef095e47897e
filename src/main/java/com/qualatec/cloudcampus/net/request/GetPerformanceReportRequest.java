/*
 * Sends a class id alone in a GetPerformanceReportReq. No subject or paging context is set, and
 * that is what separates it from GetPerformanceReportWithSubjectRequest, which shares the same
 * Thrift types.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportReq;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for the performance reports of one class; args are the class id.
 */
public class GetPerformanceReportRequest extends ApiRequest {
    public GetPerformanceReportRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetPerformanceReportReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetPerformanceReportReq req = new GetPerformanceReportReq();
        // The class id must be a boxed Long or the cast throws.
        req.setClassId((Long) args[0]);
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
