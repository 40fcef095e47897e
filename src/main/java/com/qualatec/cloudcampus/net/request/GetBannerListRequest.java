/*
 * Encodes a banner-list request carrying a single type value, decodes the reply as
 * GetBannerListRsp and accepts any non-null reply.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetBannerListReq;
import com.qualatec.thrift.cloudcampus.GetBannerListRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetBannerListRequest extends ApiRequest {

    public GetBannerListRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetBannerListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetBannerListReq req = new GetBannerListReq();
        // Casting Object to long unboxes through Long, so params[0] must be a boxed Long. Passing
        // 1 instead of 1L throws ClassCastException, and a null throws NullPointerException.
        req.setType((long)params[0]);

        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetBannerListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        // Only null is rejected; the banner list itself is not checked.
        return tBase != null;
    }
}
