/*
 * Requests the plugin list shown on a user's profile with an empty GetUserProfilePluginListReq and
 * decodes a GetUserProfilePluginListRsp. There are two constructors: one sends without a callback
 * and one takes a ResponseCallback. Any non-null result is valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.plugin.GetUserProfilePluginListReq;
import com.qualatec.thrift.plugin.GetUserProfilePluginListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetUserProfilePluginListRequest extends ApiRequest {

	public GetUserProfilePluginListRequest(Object... args) {
		super(args);
	}

	public GetUserProfilePluginListRequest(RequestManager.ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetUserProfilePluginListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		// The request struct has no fields set, so args are ignored.
		return ThriftSerializer.serialize(new GetUserProfilePluginListReq());
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetUserProfilePluginListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return (result != null);
	}
}
