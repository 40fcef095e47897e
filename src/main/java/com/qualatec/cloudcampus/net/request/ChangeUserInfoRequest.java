/*
 * Builds the ChangeUserInfo command. encodeBody packs six positional arguments into a
 * ChangeUserInfoReq and serializes it with ThriftSerializer. getResponseClass names
 * ChangeUserInfoRsp as the type the reply is decoded into, and validateResponse accepts every
 * reply, whatever it holds.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.ChangeUserInfoReq;
import com.qualatec.thrift.cloudcampus.ChangeUserInfoRsp;
import com.qualatec.thrift.cloudcampus.UserInfoField;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ChangeUserInfoRequest extends ApiRequest {

    public ChangeUserInfoRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.ChangeUserInfo;
    }

    @Override
    public String getRequestName() {
        return ChangeUserInfoReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        ChangeUserInfoReq request = new ChangeUserInfoReq();
        request.setType((UserInfoField) params[0]);
        request.setNewValue((String) params[1]);
        request.setOldValue((String) params[2]);
        // The id must arrive as a boxed Long. An Integer such as 7 fails the cast even though the
        // value fits.
        request.setActionId((long) params[3]);
        request.setContent((String) params[4]);
        request.setUserName((String) params[5]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return ChangeUserInfoRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
