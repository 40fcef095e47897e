/*
 * Fetches the splash-screen list: an unset GetSplashScreenListReq is serialized as the body under
 * Command.Cmd_End, and any non-null GetSplashScreenListRsp is accepted. Only a params constructor
 * exists, so no ResponseCallback is handed to the superclass.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.splashscreen.GetSplashScreenListReq;
import com.qualatec.thrift.splashscreen.GetSplashScreenListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetSplashScreenListRequest extends ApiRequest {

	public GetSplashScreenListRequest(Object... params) {
		super(params);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetSplashScreenListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		// Nothing from args is copied in, so every instance sends the same body.
		GetSplashScreenListReq splashScreenListReq = new GetSplashScreenListReq();
		return ThriftSerializer.serialize(splashScreenListReq);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetSplashScreenListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase tResp) {
		return tResp != null;
	}
}
