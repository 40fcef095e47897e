/*
 * Defines the learning-analysis list call from the homeworkcheck package. encodeBody pages with a
 * single PageData in GetLearningAnalysisListReq, and any non-null GetLearningAnalysisListRsp is
 * accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisListReq;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisListRsp;
import com.qualatec.thrift.homeworkcheck.PageData;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetLearningAnalysisListRequest extends ApiRequest{

	/**
	 * Same constructor pair as the other homeworkcheck requests, with and without a typed
	 * callback.
	 */
	public GetLearningAnalysisListRequest(final ResponseCallback<TBase> callback,Object... args) {
		super(callback, args);
	}
	
	public GetLearningAnalysisListRequest(Object... args) {
		super(args);
	}
	
	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}
	
	@Override
	public String getRequestName() {
		return GetLearningAnalysisListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetLearningAnalysisListReq req = new GetLearningAnalysisListReq();
		req.setPage((PageData)args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetLearningAnalysisListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result!=null;
	}
	
}
