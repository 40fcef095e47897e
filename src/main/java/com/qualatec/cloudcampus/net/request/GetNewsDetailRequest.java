/*
 * Sends one news id as a GetNewsDetailReq and accepts any non-null GetNewsDetailRsp.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetNewsDetailReq;
import com.qualatec.thrift.cloudcampus.GetNewsDetailRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for one news item's detail; args are the news id.
 */
public class GetNewsDetailRequest extends ApiRequest {
    public GetNewsDetailRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetNewsDetailReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetNewsDetailReq req = new GetNewsDetailReq();
        // The id must arrive as a Long; an int id boxes to Integer and throws ClassCastException
        // here, and a missing argument throws ArrayIndexOutOfBoundsException.
        req.setNewsId((Long) args[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetNewsDetailRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
