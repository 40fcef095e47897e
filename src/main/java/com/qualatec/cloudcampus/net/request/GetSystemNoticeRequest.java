/*
 * Sends a GetSystemNoticeReq with no fields set and expects a GetSystemNoticeRsp back. Any
 * non-null decoded result counts as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetSystemNoticeReq;
import com.qualatec.thrift.cloudcampus.GetSystemNoticeRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetSystemNoticeRequest extends ApiRequest {

	public GetSystemNoticeRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetSystemNoticeReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		// No field is set and args are ignored, so every call serializes the same empty struct.
		GetSystemNoticeReq req = new GetSystemNoticeReq();
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetSystemNoticeRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}

}
