/*
 * Wraps one paging context into a GetMyFeedListReq. The callback and args are handed to ApiRequest
 * unchanged, and any non-null GetMyFeedListRsp is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetMyFeedListReq;
import com.qualatec.thrift.cloudcampus.GetMyFeedListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Paged request for the current user's own feeds; args are the paging context.
 */
public class GetMyFeedListRequest extends ApiRequest {
    public GetMyFeedListRequest(ResponseCallback callback, Object... args) {
        super(callback, args);
    }

    @Override
    public String getRequestName() {
        return GetMyFeedListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetMyFeedListReq req = new GetMyFeedListReq();
        // Only args[0] is read and extra args are ignored; it must be a CommonPageContext or the
        // cast throws.
        req.setContext((CommonPageContext) args[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetMyFeedListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
