/*
 * Builds the Del_Homework request: args[0], a Long homework id, becomes the homeworkId of a
 * DelHomeworkReq, which is serialized as the body. The ResponseCallback and params go unchanged to
 * the superclass, and validateResponse accepts any response.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.DelHomeworkReq;
import com.qualatec.thrift.cloudcampus.DelHomeworkRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class DelHomeworkRequest extends ApiRequest {
	public DelHomeworkRequest(ResponseCallback callback, Object... params) {
		super(callback, params);
	}

	@Override
	public Command getCmdId() {
		return Command.Del_Homework;
	}

	@Override
	public String getRequestName() {
		return DelHomeworkReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		DelHomeworkReq delHomeworkReq = new DelHomeworkReq();
		// An int literal like 12 boxes to Integer and fails this Long cast, so callers must pass
		// 12L.
		delHomeworkReq.setHomeworkId((Long)args[0]);
		return ThriftSerializer.serialize(delHomeworkReq);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return DelHomeworkRsp.class;
	}

	@Override
	public boolean validateResponse(TBase tResp) {
		return true;
	}
}
