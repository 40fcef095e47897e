/*
 * Builds the Exchange_Credit request: args[0], a Long money amount, is set on an
 * ExchangeUserCreditReq and serialized as the body. The response must decode to a non-null
 * ExchangeUserCreditRsp to count as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.ExchangeUserCreditReq;
import com.qualatec.thrift.cloudcampus.ExchangeUserCreditRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ExchangeUserCreditRequest extends ApiRequest {
    public ExchangeUserCreditRequest(ResponseCallback callback, Object... params) {
        super(callback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Exchange_Credit;
    }

    @Override
    public String getRequestName() {
        return ExchangeUserCreditReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        ExchangeUserCreditReq exchangeUserCreditReq = new ExchangeUserCreditReq();
        // The amount must arrive boxed as Long, e.g. 100L; an Integer 100 throws
        // ClassCastException. No range or sign check is made here.
        exchangeUserCreditReq.setMoney((Long)args[0]);
        return ThriftSerializer.serialize(exchangeUserCreditReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return ExchangeUserCreditRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tResp) {
        return tResp != null;
    }
}
