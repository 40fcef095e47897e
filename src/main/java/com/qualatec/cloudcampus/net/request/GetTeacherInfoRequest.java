/*
 * Asks for one teacher's details by id through a GetTeacherInfoReq and decodes the reply as
 * GetTeacherInfoRsp.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.GetTeacherInfoReq;
import com.qualatec.thrift.homeworkcheck.GetTeacherInfoRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetTeacherInfoRequest extends ApiRequest {
	public GetTeacherInfoRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Unknown;
	}

	@Override
	public String getRequestName() {
		return GetTeacherInfoReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetTeacherInfoReq req = new GetTeacherInfoReq();
		// args[0] must be a Long; the Thrift setter takes a primitive long, so a null throws
		// NullPointerException while unboxing.
		req.setTeacherId((Long) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetTeacherInfoRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		// Accepts every result, null included, so callers must check the response themselves
		// before reading fields.
		return true;
	}

}
