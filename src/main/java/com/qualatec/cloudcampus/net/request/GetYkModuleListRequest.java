/*
 * Fetches the module list of one category and decodes a GetYKModuleListRsp. The constructor
 * requires a ResponseCallback. Any non-null reply is valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetYKModuleListReq;
import com.qualatec.thrift.cloudcampus.GetYKModuleListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetYkModuleListRequest extends ApiRequest {

	public GetYkModuleListRequest(RequestManager.ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public String getRequestName() {
		return GetYKModuleListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetYKModuleListReq req = new GetYKModuleListReq();
		// args[0] must be a non-null Long category id; a null fails on unboxing into the primitive
		// setter.
		req.setCategoryId((Long) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetYKModuleListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}

}
