/*
 * Sends an empty GetYKCoursePluginListReq and decodes a GetYKCoursePluginListRsp. Any non-null
 * reply is valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.plugin.GetYKCoursePluginListReq;
import com.qualatec.thrift.plugin.GetYKCoursePluginListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetYkCoursePluginListRequest extends ApiRequest {

	public GetYkCoursePluginListRequest(Object... args) {
		super(args);
	}

	@Override
	public String getRequestName() {
		return GetYKCoursePluginListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetYKCoursePluginListReq req = new GetYKCoursePluginListReq();
		// No fields are set, so every call sends the same body whatever args hold.
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetYKCoursePluginListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}

}
