/*
 * Defines the single learning-analysis call. encodeBody sends one analysis id in
 * GetLearningAnalysisReq, and any non-null GetLearningAnalysisRsp is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisReq;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetLearningAnalysisRequest extends ApiRequest{

	public GetLearningAnalysisRequest(final ResponseCallback<TBase> callback,Object... args) {
		super(callback, args);
	}
	
	public GetLearningAnalysisRequest(Object... args) {
		super(args);
	}
	
	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}
	
	@Override
	public String getRequestName() {
		return GetLearningAnalysisReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetLearningAnalysisReq req = new GetLearningAnalysisReq();
		req.setAnalysisId((Long)args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetLearningAnalysisRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result!=null;
	}
	
}
