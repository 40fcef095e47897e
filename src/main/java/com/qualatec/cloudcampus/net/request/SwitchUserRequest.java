/*
 * Builds the Get_SwitchUserRole request: args[0], a Long user id, is set on a SwitchUserReq and
 * serialized as the body. The callback and parameters go to the superclass unchanged, and any
 * non-null SwitchUserRsp is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.SwitchUserReq;
import com.qualatec.thrift.cloudcampus.SwitchUserRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class SwitchUserRequest extends ApiRequest {
    public SwitchUserRequest(ResponseCallback callback, Object... params) {
        super(callback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Get_SwitchUserRole;
    }

    @Override
    public String getRequestName() {
        return SwitchUserReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        SwitchUserReq switchUserReq = new SwitchUserReq();
        // The id must be boxed as Long, e.g. 42L; an Integer 42 throws ClassCastException. An
        // empty args array throws ArrayIndexOutOfBoundsException.
        switchUserReq.setUserId((Long)args[0]);
        return ThriftSerializer.serialize(switchUserReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return SwitchUserRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tResp) {
        return tResp != null;
    }
}
