/*
 * Builds a login request from five positional strings and decodes a LoginRsp. The constructor
 * takes a typed ResponseCallback. A reply is valid only when it lists at least one user info
 * entry.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.LoginReq;
import com.qualatec.thrift.cloudcampus.LoginRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class LoginRequest extends ApiRequest {

	public LoginRequest(RequestManager.ResponseCallback<TBase> callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.Login;
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		LoginReq req = new LoginReq();
		// Args order is user name, password, token, refresh token, sdk token. Each must be a
		// String or null; fewer than five args throw ArrayIndexOutOfBoundsException.
		req.setUserName((String) args[0]);
		req.setPassword((String) args[1]);
		req.setToken((String) args[2]);
		req.setRefresh_token((String) args[3]);
		req.setSdk_token((String) args[4]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public String getRequestName() {
		return LoginReq.class.getSimpleName();
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return LoginRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		LoginRsp rsp = (LoginRsp) result;
		// A response with a null or empty user info list is rejected, so a reply without any
		// account fails validation.
		return (rsp != null && CollectionUtils.isNotEmpty(rsp.getUserInfoList()));
	}
}
