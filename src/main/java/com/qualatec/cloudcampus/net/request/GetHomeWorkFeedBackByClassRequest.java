/*
 * Defines the per-class homework feedback call. encodeBody packs a class id and a homework id into
 * GetHomeWorkFeedBackByClassReq. validateResponse accepts the reply only when it and its homework
 * list are non-empty.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetHomeWorkFeedBackByClassReq;
import com.qualatec.thrift.cloudcampus.GetHomeWorkFeedBackByClassRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHomeWorkFeedBackByClassRequest extends ApiRequest {
	/**
	 * args is a plain Object[] rather than varargs, so callers supplying a callback pass an array.
	 * With a callback and an explicit array, Java picks this constructor over the varargs one.
	 */
	public GetHomeWorkFeedBackByClassRequest(
			final ResponseCallback<TBase> callback, Object[] args) {
		super(callback, args);
	}

	public GetHomeWorkFeedBackByClassRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetHomeWorkFeedBackByClassReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetHomeWorkFeedBackByClassReq request = new GetHomeWorkFeedBackByClassReq();
		request.setClassId((Long) args[0]);
		request.setHomeWorkId((Long) args[1]);

		return ThriftSerializer.serialize(request);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetHomeWorkFeedBackByClassRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		GetHomeWorkFeedBackByClassRsp rsp = (GetHomeWorkFeedBackByClassRsp) result;
		return (CollectionUtils.isNotEmpty(rsp) && CollectionUtils
				.isNotEmpty(rsp.getHomeWorkList()));

	}
}
