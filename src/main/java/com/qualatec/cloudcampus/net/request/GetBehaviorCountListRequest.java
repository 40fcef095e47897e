/*
 * Sends an empty GetBehaviorCountListReq, because encodeBody ignores its params. A reply is
 * accepted only when it carries a behavior count list. The command id is Command.Cmd_End.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountListReq;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountListRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetBehaviorCountListRequest extends ApiRequest {

    public GetBehaviorCountListRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetBehaviorCountListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        // No field is set, so params given to the constructor have no effect on the body.
        GetBehaviorCountListReq req = new GetBehaviorCountListReq();

        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetBehaviorCountListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        // Rejects a null reply and one whose behaviorCountList is null; an empty list still
        // passes. A non-null reply of another type throws ClassCastException at the cast.
        GetBehaviorCountListRsp rsp = (GetBehaviorCountListRsp)tBase;
        return (rsp != null && rsp.getBehaviorCountList() != null);
    }
}
