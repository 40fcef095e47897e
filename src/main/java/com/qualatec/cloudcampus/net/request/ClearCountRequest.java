/*
 * Builds the Clear_UserCount request: the first parameter, a String key, is placed in a
 * ClearCountReq and serialized as the body. validateResponse returns true unconditionally, so even
 * a null decoded ClearCountRsp passes.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.plugin.ClearCountReq;
import com.qualatec.thrift.plugin.ClearCountRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ClearCountRequest extends ApiRequest {

    public ClearCountRequest(ResponseCallback callback, Object... params) {
        super(callback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Clear_UserCount;
    }

    @Override
    public String getRequestName() {
        return ClearCountReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        ClearCountReq clearCountReq = new ClearCountReq();
        // args[0] must be a String or null, or the cast throws ClassCastException. An empty args
        // array throws ArrayIndexOutOfBoundsException.
        clearCountReq.setKey((String)args[0]);
        return ThriftSerializer.serialize(clearCountReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return ClearCountRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tResp) {
        return true;
    }
}
