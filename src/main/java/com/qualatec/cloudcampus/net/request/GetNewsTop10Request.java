/*
 * Packs a paging context and a rank type into a GetNewsTop10Req and accepts any non-null response,
 * so one request yields one page of the ranking.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetNewsTop10Req;
import com.qualatec.thrift.cloudcampus.GetNewsTop10Rsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Paged request for the news ranking; args are the paging context and the rank type.
 */
public class GetNewsTop10Request extends ApiRequest {
    public GetNewsTop10Request(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetNewsTop10Req.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetNewsTop10Req req = new GetNewsTop10Req();
        req.setContext((CommonPageContext) args[0]);
        // The rank type must be a boxed Integer and is sent unchanged.
        req.setRankType((Integer) args[1]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetNewsTop10Rsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
