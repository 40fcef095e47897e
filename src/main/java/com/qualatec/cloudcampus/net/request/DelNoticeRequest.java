/*
 * Builds the Del_Notice request from two positional parameters, a Long notice id and a Boolean
 * isPre flag. Both are set on a DelNoticeReq, which is serialized as the body. validateResponse
 * returns true for any response.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.DelNoticeReq;
import com.qualatec.thrift.cloudcampus.DelNoticeRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class DelNoticeRequest extends ApiRequest {
	public DelNoticeRequest(ResponseCallback callback, Object... params) {
		super(callback, params);
	}

	@Override
	public Command getCmdId() {
		return Command.Del_Notice;
	}

	@Override
	public String getRequestName() {
		return DelNoticeReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		DelNoticeReq delNoticeReq = new DelNoticeReq();
		// Order matters: index 0 is the id and index 1 the flag. Swapping them throws
		// ClassCastException, and fewer than two params throws ArrayIndexOutOfBoundsException.
		delNoticeReq.setNoticeId((Long)args[0]);
		delNoticeReq.setIsPre((Boolean)args[1]);
		return ThriftSerializer.serialize(delNoticeReq);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return DelNoticeRsp.class;
	}

	@Override
	public boolean validateResponse(TBase tResp) {
		return true;
	}

}
