/*
 * Defines the homework-count call. It sends an empty GetHomeworkCountReq and requires the reply's
 * homeworkCount to be present.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHomeworkCountRequest extends ApiRequest {
	public GetHomeworkCountRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}
	
	@Override
	public String getRequestName() {
		return GetHomeworkCountReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetHomeworkCountReq req = new GetHomeworkCountReq();
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetHomeworkCountRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		if (result != null) {
			GetHomeworkCountRsp rsp = (GetHomeworkCountRsp) result;
			if (rsp != null && rsp.getHomeworkCount() != null) {
				return true;
			}
		}
		return false;
	}
}
