/*
 * Requests one page of user info paged by a CommonPageContext and decodes a GetYKUserInfoRsp. Any
 * non-null reply is valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetYKUserInfoReq;
import com.qualatec.thrift.cloudcampus.GetYKUserInfoRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetYkUserInfoRequest extends ApiRequest {

	public GetYkUserInfoRequest(Object... args) {
		super(args);
	}

	@Override
	public String getRequestName() {
		return GetYKUserInfoReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetYKUserInfoReq req = new GetYKUserInfoReq();
		// args[0] must be a CommonPageContext; other types throw ClassCastException.
		req.setContext((CommonPageContext) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetYKUserInfoRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}

}
