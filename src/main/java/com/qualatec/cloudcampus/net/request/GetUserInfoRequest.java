/*
 * Fetches the signed-in user's info. The id comes from AccountManager, not from the caller.
 * getCmdId is not overridden, so the base class value is used.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetUserInfoReq;
import com.qualatec.thrift.cloudcampus.GetUserInfoRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetUserInfoRequest extends ApiRequest {
	public GetUserInfoRequest(Object... args) {
		super(args);
	}

	@Override
	public String getRequestName() {
		return GetUserInfoReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetUserInfoReq req = new GetUserInfoReq();
		// The id is read when the body is encoded, so it reflects whichever account is current at
		// that moment; args are ignored.
		req.setUserId(AccountManager.getInstance().getUserId());
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetUserInfoRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return (result != null);
	}

}
