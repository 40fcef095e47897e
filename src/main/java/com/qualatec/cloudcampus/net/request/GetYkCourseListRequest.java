/*
 * Requests one page of courses filtered by category id and module id. It can be built with or
 * without a typed ResponseCallback, and the reply is decoded as GetYKCourseListRsp. Any non-null
 * reply is valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetYKCourseListReq;
import com.qualatec.thrift.cloudcampus.GetYKCourseListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetYkCourseListRequest extends ApiRequest {

	public GetYkCourseListRequest(Object... args) {
		super(args);
	}

	public GetYkCourseListRequest(RequestManager.ResponseCallback<TBase> callback, Object... args) {
		super(callback, args);
	}

	@Override
	public String getRequestName() {
		return GetYKCourseListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetYKCourseListReq req = new GetYKCourseListReq();
		// Args are positional: args[0] category id (Long), args[1] module id (Long), args[2]
		// CommonPageContext. A null id fails on unboxing, and a wrong type throws
		// ClassCastException.
		req.setCategoryId((Long) args[0]);
		req.setModuleId((Long) args[1]);
		req.setContext((CommonPageContext) args[2]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetYKCourseListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}
}
