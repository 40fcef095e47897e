/*
 * Sends one school notice id in a GetSchoolNoticeFeedBackReq, handing the callback to ApiRequest,
 * and accepts any non-null response.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetSchoolNoticeFeedBackReq;
import com.qualatec.thrift.cloudcampus.GetSchoolNoticeFeedBackRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for the confirm feedback on one school notice; args are the notice id.
 */
public class GetSchoolNoticeFeedBackRequest extends ApiRequest {
    public GetSchoolNoticeFeedBackRequest(ResponseCallback callback, Object... args) {
        super(callback, args);
    }

    @Override
    public String getRequestName() {
        return GetSchoolNoticeFeedBackReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetSchoolNoticeFeedBackReq req = new GetSchoolNoticeFeedBackReq();
        // Only the notice id is sent; unlike GetNoticeCheckFeedbackRequest, no class id follows,
        // and the id must be a boxed Long.
        req.setNoticeId((Long) args[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetSchoolNoticeFeedBackRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
