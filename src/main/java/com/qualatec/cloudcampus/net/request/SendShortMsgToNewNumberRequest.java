/*
 * Builds a short-message request to a new number: args[0], a String phone number, is set on a
 * SendShortMsgToNewNumberReq, serialized, and tagged with Command.Cmd_End. The callback and params
 * pass unchanged to the superclass. A non-null SendShortMsgToNewNumberRsp counts as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.SendShortMsgToNewNumberReq;
import com.qualatec.thrift.cloudcampus.SendShortMsgToNewNumberRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class SendShortMsgToNewNumberRequest extends ApiRequest {

    public SendShortMsgToNewNumberRequest(ResponseCallback callback, Object... params) {
        super(callback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return SendShortMsgToNewNumberReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        SendShortMsgToNewNumberReq req = new SendShortMsgToNewNumberReq();
        // The number is passed through as given, with no format or length check before
        // serialization.
        req.setPhoneNumber((String)args[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return SendShortMsgToNewNumberRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tResp) {
        return tResp != null;
    }

}
