/*
 * Sends a ModifyMemberReq built from a class id, a ClassMember and a ReviewAction, and decodes a
 * ModifyMemberRsp. It also sets two base hooks: the request is not exempt from encryption, and an
 * empty ModifyMemberRsp serves as the default result.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.openReg.ClassMember;
import com.qualatec.thrift.openReg.ModifyMemberReq;
import com.qualatec.thrift.openReg.ModifyMemberRsp;
import com.qualatec.thrift.openReg.ReviewAction;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ModifyMemberRequest extends ApiRequest {
	public ModifyMemberRequest(Object... args) {
		super(args);
	}

	@Override
	public String getRequestName() {
		return ModifyMemberReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		ModifyMemberReq req = new ModifyMemberReq();
		// Args are positional: args[0] Long class id, args[1] ClassMember, args[2] ReviewAction; a
		// null class id fails on unboxing.
		req.setClassId((Long) args[0]);
		req.setMember((ClassMember) args[1]);
		req.setAction((ReviewAction) args[2]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return ModifyMemberRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}

	@Override
	public boolean isEncryptionExempt() {
		// Returning false keeps this request under the base class's encryption handling.
		return false;
	}

	@Override
	public TBase getDefaultResult() {
		// A new empty response is built on each call, so callers never share one instance.
		return new ModifyMemberRsp();
	}
}
