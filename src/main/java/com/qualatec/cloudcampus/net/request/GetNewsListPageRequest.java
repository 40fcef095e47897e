/*
 * Fills a GetNewsListPageReq from four positional args, hands the callback to ApiRequest and
 * accepts any non-null page response.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetNewsListPageReq;
import com.qualatec.thrift.cloudcampus.GetNewsListPageRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Paged request for news; args are the paging context, the list kind (1 news, 2 collected), the
 * class id and the category id.
 */
public class GetNewsListPageRequest extends ApiRequest {
    public GetNewsListPageRequest(ResponseCallback callback, Object... args) {
        super(callback, args);
    }

    @Override
    public String getRequestName() {
        return GetNewsListPageReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetNewsListPageReq req = new GetNewsListPageReq();
        req.setContext((CommonPageContext) args[0]);
        // Each cast fixes a boxed type: the kind as Short, the class id as Integer, the category
        // id as Long. For example, passing 1 instead of (short) 1 throws ClassCastException.
        req.setClassify((Short) args[1]);
        req.setClassId((Integer) args[2]);
        // Unlike the notice feedback request, the class id here is an Integer, not a Long.
        req.setCategoryId((Long) args[3]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetNewsListPageRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
