/*
 * Builds a school-notice deletion from the same two parameters as the notice deletion: args[0] a
 * Long notice id and args[1] a Boolean isPre. Both are set on a DelSchoolNoticeReq and serialized.
 * getCmdId returns null instead of a Command, and every response is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.DelSchoolNoticeReq;
import com.qualatec.thrift.cloudcampus.DelSchoolNoticeRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class DelSchoolNoticeRequest extends ApiRequest {
	public DelSchoolNoticeRequest(ResponseCallback callback, Object... params) {
		super(callback, params);
	}

	@Override
	public Command getCmdId() {
		return null;
	}

	@Override
	public String getRequestName() {
		return DelSchoolNoticeReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		DelSchoolNoticeReq delSchoolNoticeReq = new DelSchoolNoticeReq();
		// Both indexes are read, so params must hold at least two entries: first a Long, then a
		// Boolean.
		delSchoolNoticeReq.setNoticeId((Long)args[0]);
		delSchoolNoticeReq.setIsPre((Boolean)args[1]);
		return ThriftSerializer.serialize(delSchoolNoticeReq);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return DelSchoolNoticeRsp.class;
	}

	@Override
	public boolean validateResponse(TBase tResp) {
		return true;
	}

}
