/*
 * Sends an amusement activity id together with new AmusementInfo content as a ModifyAmusementReq,
 * and decodes the reply as ModifyAmusementRsp. Every reply counts as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.AmusementInfo;
import com.qualatec.thrift.cloudcampus.ModifyAmusementReq;
import com.qualatec.thrift.cloudcampus.ModifyAmusementRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ModifyAmusementRequest extends ApiRequest {

	public ModifyAmusementRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Unknown;
	}

	@Override
	public String getRequestName() {
		return ModifyAmusementReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {

		ModifyAmusementReq req = new ModifyAmusementReq();
		// args[0] must be a non-null Long activity id (a null fails on unboxing) and args[1] an
		// AmusementInfo.
		req.setActId((Long) args[0]);
		req.setBase((AmusementInfo) args[1]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return ModifyAmusementRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		// Accepts any result, including null, so callers cannot rely on a decoded response being
		// present.
		return true;
	}

}
