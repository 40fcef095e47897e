/*
 * Sends a notice id and a class id in a GetNoticeCheckFeedbackReq, passing the callback to
 * ApiRequest, and accepts any non-null feedback response.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetNoticeCheckFeedbackReq;
import com.qualatec.thrift.cloudcampus.GetNoticeCheckFeedbackRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for the confirm feedback on one class notice; args are the notice id and then the class id.
 */
public class GetNoticeCheckFeedbackRequest extends ApiRequest {
    public GetNoticeCheckFeedbackRequest(ResponseCallback callback, Object... args) {
        super(callback, args);
    }

    @Override
    public String getRequestName() {
        return GetNoticeCheckFeedbackReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetNoticeCheckFeedbackReq req = new GetNoticeCheckFeedbackReq();
        req.setNoticeId((Long) args[0]);
        // Both ids are cast to Long, so an Integer class id, such as the one
        // GetNewsListPageRequest takes, must be widened first or the cast throws.
        req.setClassId((Long) args[1]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetNoticeCheckFeedbackRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
