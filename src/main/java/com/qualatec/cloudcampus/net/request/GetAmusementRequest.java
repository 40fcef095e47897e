/*
 * Encodes a request for one activity's data within a class. encodeBody puts the first two params
 * into a GetAmusementReq, the reply is decoded as GetAmusementRsp, and any non-null reply is
 * accepted. The two constructors differ only in whether a callback is passed along to ApiRequest.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetAmusementReq;
import com.qualatec.thrift.cloudcampus.GetAmusementRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetAmusementRequest extends ApiRequest{
	public GetAmusementRequest(
			RequestManager.ResponseCallback callback, Object... params) {
		super(callback, params);
	}
	
	public GetAmusementRequest(Object... params) {
		super(params);
	}

	@Override
	public Command getCmdId() {
		return Command.Get_Amusement;
	}

	@Override
	public String getRequestName() {
		return GetAmusementReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... params) {
		GetAmusementReq req = new GetAmusementReq();
		// params[0] (activity id) and params[1] (class id) must be boxed Long values in that
		// order. An Integer such as 5 instead of 5L throws ClassCastException, and a missing
		// element throws ArrayIndexOutOfBoundsException.
		req.setActId((Long) params[0]);
		req.setClassId((Long) params[1]);

		return ThriftSerializer.serialize(req);
	}
	
	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetAmusementRsp.class;
	}
	
	@Override
	public boolean validateResponse(TBase o) {
		// Only null is rejected; no field of the reply is checked.
		return o != null;
	}

}
