/*
 * Builds the Get_CreditExchangeScale request, whose body is a serialized ExchangeScaleReq with no
 * fields set. The caller's parameters reach the superclass, but encodeBody never reads its
 * arguments. A response is valid whenever the decoded ExchangeScaleRsp is non-null.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.ExchangeScaleReq;
import com.qualatec.thrift.cloudcampus.ExchangeScaleRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ExchangeScaleRequest extends ApiRequest {
    public ExchangeScaleRequest(ResponseCallback callback, Object... params) {
        super(callback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Get_CreditExchangeScale;
    }

    @Override
    public String getRequestName() {
        return ExchangeScaleReq.class.getSimpleName();
    }

    /**
     * The args array may be empty; nothing is indexed, so no parameter count is required.
     */
    @Override
    public ByteBuffer encodeBody(Object... args) {
        ExchangeScaleReq exchangeScaleReq = new ExchangeScaleReq();
        return ThriftSerializer.serialize(exchangeScaleReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return ExchangeScaleRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tResp) {
        return tResp != null;
    }
}
