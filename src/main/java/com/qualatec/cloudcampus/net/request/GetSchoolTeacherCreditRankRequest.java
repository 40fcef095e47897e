/*
 * Sends an empty GetSchoolTeacherCreditRankReq. No argument reaches the body, so every call sends
 * the same request, and any non-null response is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetSchoolTeacherCreditRankReq;
import com.qualatec.thrift.cloudcampus.GetSchoolTeacherCreditRankRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for the credit rank of the school's teachers; the body is empty.
 */
public class GetSchoolTeacherCreditRankRequest extends ApiRequest {
    public GetSchoolTeacherCreditRankRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetSchoolTeacherCreditRankReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        // Args given to the constructor are ignored here.
        GetSchoolTeacherCreditRankReq req = new GetSchoolTeacherCreditRankReq();
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetSchoolTeacherCreditRankRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
