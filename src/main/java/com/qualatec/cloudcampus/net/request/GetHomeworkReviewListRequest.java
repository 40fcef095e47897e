/*
 * Defines the homework review-list call from the homeworkcheck package. encodeBody sends one
 * PageData in GetHomeworkReviewListReq, and any non-null GetHomeworkReviewListRsp is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.GetHomeworkReviewListReq;
import com.qualatec.thrift.homeworkcheck.GetHomeworkReviewListRsp;
import com.qualatec.thrift.homeworkcheck.PageData;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHomeworkReviewListRequest extends ApiRequest {

	/**
	 * The callback constructor forwards callback and args to ApiRequest; the other constructor
	 * omits the callback.
	 */
	public GetHomeworkReviewListRequest(final ResponseCallback<TBase> callback,Object... args) {
		super(callback, args);

	}

	public GetHomeworkReviewListRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetHomeworkReviewListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetHomeworkReviewListReq req = new GetHomeworkReviewListReq();
		req.setPage((PageData)args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetHomeworkReviewListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result!=null;
	}
}
