/*
 * Fetches one page of comments for a feed. The feed id and a CommonPageContext are encoded into
 * GetCommentListReq, and any non-null GetCommentListRsp is accepted. There is no getCmdId
 * override.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetCommentListReq;
import com.qualatec.thrift.cloudcampus.GetCommentListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetCommentListRequest extends ApiRequest {

    public GetCommentListRequest(Object... params) {
        super(params);
    }

    @Override
    public String getRequestName() {
        return GetCommentListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetCommentListReq req = new GetCommentListReq();
        // params[0] must be a boxed Long feed id and params[1] a CommonPageContext. An Integer id
        // such as 3 instead of 3L throws ClassCastException.
        req.setFeedId((long)params[0]);
        req.setContext((CommonPageContext)params[1]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetCommentListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        // Only null is rejected; an empty comment page passes.
        return tBase != null;
    }
}
