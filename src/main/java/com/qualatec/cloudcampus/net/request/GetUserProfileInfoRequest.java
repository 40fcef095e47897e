/*
 * Fetches a user's profile by id and decodes a GetUserProfileInfoRsp. It is marked as needing
 * login. A reply counts as valid only when both the response and its person field pass
 * CollectionUtils.isNotEmpty.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetUserProfileInfoReq;
import com.qualatec.thrift.cloudcampus.GetUserProfileInfoRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetUserProfileInfoRequest extends ApiRequest {

	public GetUserProfileInfoRequest(RequestManager.ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetUserProfileInfoReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetUserProfileInfoReq req = new GetUserProfileInfoReq();
		// args[0] must be a non-null Long; a null fails on unboxing into the primitive setter.
		req.setUserId((Long) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetUserProfileInfoRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		GetUserProfileInfoRsp rsp = (GetUserProfileInfoRsp) result;
		// The response and its person field are each tested with the CollectionUtils.isNotEmpty
		// overload that matches their type.
		return (CollectionUtils.isNotEmpty(rsp) && CollectionUtils.isNotEmpty(rsp.person));
	}

	@Override
	public boolean requiresLogin() {
		return true;
	}

}
