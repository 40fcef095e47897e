/*
 * Requests one page of the user's credit operation records, paged by a CommonPageContext. This
 * request takes a ResponseCallback in its constructor, and the reply is decoded as
 * GetUserCreditOperationListRsp. It passes validation only when it carries a page context.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetUserCreditOperationListReq;
import com.qualatec.thrift.cloudcampus.GetUserCreditOperationListRsp;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetUserCreditOperationListRequest extends ApiRequest {

	public GetUserCreditOperationListRequest(RequestManager.ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.Get_CreditOperationRecord;
	}

	@Override
	public String getRequestName() {
		return GetUserCreditOperationListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetUserCreditOperationListReq req = new GetUserCreditOperationListReq();
		// args[0] must be a CommonPageContext; any other type throws ClassCastException.
		req.setContext((CommonPageContext) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetUserCreditOperationListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		// Casting null succeeds, so the null check below still covers a missing result; a result
		// of another TBase type throws here.
		GetUserCreditOperationListRsp rsp = (GetUserCreditOperationListRsp) result;
		// A response without its context field is rejected even when it has other data.
		return (rsp != null && rsp.context != null);
	}

}
