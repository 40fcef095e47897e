/*
 * Builds a refusal of a homework answer: args[0], a Long homework id, and args[1], a String
 * reason, are set on a RefuseAnswerReq and serialized under Command.Cmd_End. validateResponse
 * returns true, so even a null response passes.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.RefuseAnswerReq;
import com.qualatec.thrift.homeworkcheck.RefuseAnswerRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class RefuseAnswerRequest extends ApiRequest {

	public RefuseAnswerRequest(Object... params) {
		super(params);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return RefuseAnswerReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		RefuseAnswerReq refuseAnswerReq = new RefuseAnswerReq();
		// At least two params are needed. A missing index throws ArrayIndexOutOfBoundsException,
		// and a wrong type at either index throws ClassCastException.
		refuseAnswerReq.setHomeworkId((Long) args[0]);
		refuseAnswerReq.setReason((String) args[1]);
		return ThriftSerializer.serialize(refuseAnswerReq);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return RefuseAnswerRsp.class;
	}

	@Override
	public boolean validateResponse(TBase tResp) {
		return true;
	}
}
