/*
 * Packs a paging context, a news id and a comment order into a GetNewsCommentListReq by position
 * and serializes it; any non-null response is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetNewsCommentListReq;
import com.qualatec.thrift.cloudcampus.GetNewsCommentListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Paged request for the comments of one news item; args are the paging context, the news id and
 * the comment order.
 */
public class GetNewsCommentListRequest extends ApiRequest {
    public GetNewsCommentListRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetNewsCommentListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetNewsCommentListReq req = new GetNewsCommentListReq();
        req.setContext((CommonPageContext) args[0]);
        req.setNewsId((Long) args[1]);
        // The order must be a boxed Short; an int literal passed through Object... boxes to
        // Integer and fails this cast, so callers must pass (short) values.
        req.setClassify((Short) args[2]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetNewsCommentListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
