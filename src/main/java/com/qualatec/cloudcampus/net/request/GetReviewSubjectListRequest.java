/*
 * Sends an empty GetReviewSubjectListReq. Constructor args go to ApiRequest, but encodeBody never
 * reads them, and any non-null response is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.homeworkcheck.GetReviewSubjectListReq;
import com.qualatec.thrift.homeworkcheck.GetReviewSubjectListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for the subjects homework can be checked in; the body is empty.
 */
public class GetReviewSubjectListRequest extends ApiRequest {
    public GetReviewSubjectListRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetReviewSubjectListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        // No field is set, so every call sends the same body.
        GetReviewSubjectListReq req = new GetReviewSubjectListReq();
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetReviewSubjectListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
