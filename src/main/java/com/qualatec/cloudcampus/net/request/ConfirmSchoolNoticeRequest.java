/*
 * Builds a request confirming a school notice: args[0], a Long notice id, goes into a
 * ConfirmSchoolNoticeReq, which is serialized as the body. getCmdId returns null rather than a
 * Command value, and validateResponse accepts any response, including null.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.ConfirmSchoolNoticeReq;
import com.qualatec.thrift.cloudcampus.ConfirmSchoolNoticeRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ConfirmSchoolNoticeRequest extends ApiRequest {
	public ConfirmSchoolNoticeRequest(ResponseCallback callback, Object... params) {
		super(callback, params);
	}

	@Override
	public Command getCmdId() {
		return null;
	}

	@Override
	public String getRequestName() {
		return ConfirmSchoolNoticeReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		ConfirmSchoolNoticeReq confirmSchoolNoticeReq = new ConfirmSchoolNoticeReq();
		// The cast requires a Long. An Integer such as 5 throws ClassCastException instead of
		// widening.
		confirmSchoolNoticeReq.setNoticeId((Long)args[0]);
		return ThriftSerializer.serialize(confirmSchoolNoticeReq);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return ConfirmSchoolNoticeRsp.class;
	}

	@Override
	public boolean validateResponse(TBase tResp) {
		// No field of ConfirmSchoolNoticeRsp is checked.
		return true;
	}

}
