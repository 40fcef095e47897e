/*
 * Fetches a single feed by its id under Command.Get_Feed, decodes the reply as GetFeedRsp and
 * accepts any non-null reply. The only constructor takes a callback, so every instance carries
 * one.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetFeedReq;
import com.qualatec.thrift.cloudcampus.GetFeedRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * 通过feedId获取单个Feed详情
 */
public class GetFeedRequest extends ApiRequest {

    public GetFeedRequest(RequestManager.ResponseCallback callback, Object... param) {
        super(callback, param);
    }

    @Override
    public Command getCmdId() {
        return Command.Get_Feed;
    }

    @Override
    public String getRequestName() {
        return GetFeedReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetFeedReq req = new GetFeedReq();
        // params[0] must be a boxed Long. An Integer throws ClassCastException, and a null throws
        // NullPointerException when unboxed.
        req.setFeedId((Long) params[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetFeedRsp.class;
    }

    @Override
    public boolean validateResponse(TBase o) {
        // Only null is rejected; the reply's feed is not checked.
        return o != null;
    }
}
