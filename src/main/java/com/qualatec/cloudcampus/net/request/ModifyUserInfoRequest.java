/*
 * Updates the signed-in user's account fields from ten positional args and decodes a
 * ModifyUserInfoRsp. It needs login, takes a ResponseCallback in its constructor, and accepts
 * every reply as valid, so callers must inspect the response themselves.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.Gender;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoReq;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ModifyUserInfoRequest extends ApiRequest {

	public ModifyUserInfoRequest(RequestManager.ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return ModifyUserInfoReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		ModifyUserInfoReq req = new ModifyUserInfoReq();
		// Order: modify mask, action id (both non-null Long), verify code, password, Gender, tel,
		// birthday, custom id, Boolean bind flag, nickname. The Long and Boolean args must not be
		// null because the setters unbox them, and exactly ten args are read.
		req.setModifyMask((Long) args[0]);
		req.setActionId((Long) args[1]);
		req.setVerifyCode((String) args[2]);
		req.setPassword((String) args[3]);
		req.setGender((Gender) args[4]);
		req.setTel((String) args[5]);
		req.setBirthday((String) args[6]);
		req.setCustomId((String) args[7]);
		req.setIsBind((Boolean) args[8]);
		req.setNickname((String) args[9]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return ModifyUserInfoRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		// Returns true even for a null result.
		return true;
	}

	@Override
	public boolean requiresLogin() {
		return true;
	}
}
