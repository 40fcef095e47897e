/*
 * Sends an empty GetYKCategoryListReq and decodes the reply as GetYKCategoryListRsp. It accepts
 * any non-null result and keeps the base class command id.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.plugin.GetYKCategoryListReq;
import com.qualatec.thrift.plugin.GetYKCategoryListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetYkCategoryListRequest extends ApiRequest {

	public GetYkCategoryListRequest(Object... args) {
		super(args);
	}

	@Override
	public String getRequestName() {
		return GetYKCategoryListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetYKCategoryListReq req = new GetYKCategoryListReq();
		// No fields are set; args are ignored.
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetYKCategoryListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}

}
