/*
 * Searches courses by a text key, one page at a time, and decodes a GetYKCourseSearchRsp. It can
 * be built with or without a typed ResponseCallback. Any non-null reply is valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetYKCourseSearchReq;
import com.qualatec.thrift.cloudcampus.GetYKCourseSearchRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetYkCourseSearchRequest extends ApiRequest {

	public GetYkCourseSearchRequest(RequestManager.ResponseCallback<TBase> callback, Object... args) {
		super(callback, args);
	}

	public GetYkCourseSearchRequest(Object... args) {
		super(args);
	}

	@Override
	public String getRequestName() {
		return GetYKCourseSearchReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetYKCourseSearchReq req = new GetYKCourseSearchReq();
		// args[0] is the search key as a String and args[1] the CommonPageContext; a null key
		// passes the cast and reaches the setter as null.
		req.setKey((String) args[0]);
		req.setContext((CommonPageContext) args[1]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetYKCourseSearchRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}
}
