/*
 * Sends an empty GetBehaviorCountReq and accepts the reply only when it carries a behavior count.
 * It has the same shape as the list variant: command id Command.Cmd_End and params unused by
 * encodeBody.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountReq;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetBehaviorCountRequest extends ApiRequest {

    public GetBehaviorCountRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetBehaviorCountReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        // No field is set, so any constructor params are not reflected in the encoded body.
        GetBehaviorCountReq req = new GetBehaviorCountReq();

        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetBehaviorCountRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        // Rejects a null reply and a reply whose behaviorCount is null. A non-null reply of
        // another type throws ClassCastException at the cast.
        GetBehaviorCountRsp rsp = (GetBehaviorCountRsp)tBase;
        return (rsp != null && rsp.getBehaviorCount() != null);
    }
}
