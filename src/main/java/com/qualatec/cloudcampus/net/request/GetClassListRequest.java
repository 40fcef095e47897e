/*
 * Requests the class list under Command.Get_ClassList with an empty GetClassListReq body, decodes
 * the reply as GetClassListRsp and accepts any non-null reply. One constructor passes a callback
 * to ApiRequest and the other does not.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetClassListReq;
import com.qualatec.thrift.cloudcampus.GetClassListRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetClassListRequest extends ApiRequest {
	public GetClassListRequest(RequestManager.ResponseCallback callback, Object... param) {
		super(callback, param);
	}

	public GetClassListRequest(Object... param) {
		super(param);
	}

	@Override
	public Command getCmdId() {
		return Command.Get_ClassList;
	}

	@Override
	public String getRequestName() {
		return GetClassListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... params) {
		// No field is set; the params argument is ignored.
		GetClassListReq req = new GetClassListReq();
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetClassListRsp.class;
	}
	
	@Override
	public boolean validateResponse(TBase o) {
		// Only null is rejected; an empty class list is still accepted.
		return o != null;
	}
}
