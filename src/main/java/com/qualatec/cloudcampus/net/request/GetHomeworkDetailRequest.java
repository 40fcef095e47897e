/*
 * Defines the homework-detail call from the homeworkcheck package. encodeBody sends one homework
 * id in GetHomeworkDetailReq. A GetHomeworkDetailRsp is accepted only when its paperList is
 * non-empty.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.GetHomeworkDetailReq;
import com.qualatec.thrift.homeworkcheck.GetHomeworkDetailRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHomeworkDetailRequest extends ApiRequest {

	public GetHomeworkDetailRequest(Object... args) {
		super(args);
	}
	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}
	
	@Override
	public String getRequestName() {
		return GetHomeworkDetailReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetHomeworkDetailReq req=new GetHomeworkDetailReq();
		req.setHomeworkId((Long)args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetHomeworkDetailRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		GetHomeworkDetailRsp rsp=(GetHomeworkDetailRsp)result;
		return CollectionUtils.isNotEmpty(rsp.paperList);
	}

}
