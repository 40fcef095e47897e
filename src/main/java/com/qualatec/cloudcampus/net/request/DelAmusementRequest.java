/*
 * Builds the Del_Amusement request: the first parameter is cast to Long, set as the actId of a
 * DelAmusementReq, and serialized as the body. Only a params-only constructor exists, so no
 * ResponseCallback is passed to the superclass here.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.DelAmusementReq;
import com.qualatec.thrift.cloudcampus.DelAmusementRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class DelAmusementRequest extends ApiRequest {

	public DelAmusementRequest(Object... params) {
		super(params);
	}

	@Override
	public Command getCmdId() {
		return Command.Del_Amusement;
	}

	@Override
	public String getRequestName() {
		return DelAmusementReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		DelAmusementReq delAmusementReq = new DelAmusementReq();
		delAmusementReq.setActId((Long) args[0]);
		return ThriftSerializer.serialize(delAmusementReq);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return DelAmusementRsp.class;
	}

	@Override
	public boolean validateResponse(TBase tResp) {
		// Every response, null included, is treated as valid.
		return true;
	}
}
