/*
 * Wraps one paper id in a GetPaperReq and accepts any non-null GetPaperRsp.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.homeworkcheck.GetPaperReq;
import com.qualatec.thrift.homeworkcheck.GetPaperRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for one paper; args are the paper id.
 */
public class GetPaperRequest extends ApiRequest {
    public GetPaperRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetPaperReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetPaperReq req = new GetPaperReq();
        // The id must be a boxed Long; any further args are ignored.
        req.setPaperId((Long) args[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetPaperRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        // Only a null result fails; the fields inside GetPaperRsp are not checked here.
        return result != null;
    }
}
