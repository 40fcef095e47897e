/*
 * Defines the IM signature call. It sends an empty GetIMSigReq, accepts any non-null GetIMSigRsp,
 * and keeps the getCmdId inherited from ApiRequest.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetIMSigReq;
import com.qualatec.thrift.cloudcampus.GetIMSigRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetIMSigRequest extends ApiRequest {

	public GetIMSigRequest(Object... args) {
		super(args);
	}

	
	@Override
	public String getRequestName() {
		return GetIMSigReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetIMSigReq req = new GetIMSigReq();
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetIMSigRsp.class;
	}

	@Override
	public boolean validateResponse(TBase baseRsp) {
		return null != baseRsp;
	}

}
