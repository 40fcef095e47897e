/*
 * Builds a GetNoticeListByAPPReq Thrift struct for the ApiRequest pipeline. encodeBody serializes
 * it from positional args, getResponseClass names GetNoticeListByAPPRsp as the type to decode, and
 * validateResponse accepts any non-null decoded result.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPReq;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPRsp;
import com.qualatec.thrift.cloudcampus.NoticePageContext;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetNoticeListByAppRequest extends ApiRequest {

	public GetNoticeListByAppRequest(Object... args) {
		super(args);
	}

	@Override
	public Command getCmdId() {
		return Command.Cmd_End;
	}

	@Override
	public String getRequestName() {
		return GetNoticeListByAPPReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetNoticeListByAPPReq req = new GetNoticeListByAPPReq();
		// args must hold a NoticePageContext at index 0 and a Boolean at index 1; a wrong type
		// throws ClassCastException, and fewer than two args throw ArrayIndexOutOfBoundsException.
		req.setContext((NoticePageContext) args[0]);
		// The Thrift setter takes a primitive boolean, so a null at args[1] fails while unboxing.
		req.setIsMyUnchecked((Boolean) args[1]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetNoticeListByAPPRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}

}
