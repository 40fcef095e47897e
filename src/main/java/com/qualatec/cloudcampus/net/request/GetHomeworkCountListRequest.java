/*
 * Defines the homework count-list call. encodeBody sends one string in the reserve field of
 * GetHomeworkCountListReq. validateResponse accepts a GetHomeworkCountListRsp that CollectionUtils
 * treats as non-empty.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountListReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountListRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHomeworkCountListRequest extends ApiRequest {

	/**
	 * args is an Object[] rather than varargs, so a caller with a callback passes an explicit
	 * array.
	 */
	public GetHomeworkCountListRequest(
			final ResponseCallback<TBase> callback, Object[] args) {
		super(callback, args);
	}

	public GetHomeworkCountListRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetHomeworkCountListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetHomeworkCountListReq req = new GetHomeworkCountListReq();
		req.setReserve((String) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetHomeworkCountListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		GetHomeworkCountListRsp rsp = (GetHomeworkCountListRsp) result;
		return CollectionUtils.isNotEmpty(rsp);
	}
}
