/*
 * Defines the homework-list call. encodeBody packs a page context, an unchecked-only flag and a
 * class id into GetHomeworkListReq. Replies with a non-null homework list are accepted, and the
 * request demands a logged-in session.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetHomeworkListReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkListRsp;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHomeworkListRequest extends ApiRequest {
	public GetHomeworkListRequest(ResponseCallback callback, Object... args) {
		super(callback, args);
	}
	
	public GetHomeworkListRequest(Object... args) {
		super(args);
	}
		
	@Override
	public Command getCmdId() {
		return Command.Get_HomeworkList;
	}
	
	@Override
	public String getRequestName() {
		return GetHomeworkListReq.class.getSimpleName();
	}
	
	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetHomeworkListReq req = new GetHomeworkListReq();
		req.setContext((CommonPageContext) args[0]);
		req.setIsMyUnchecked((Boolean) args[1]);
		// The (long) cast unboxes a Long, so args[2] must be a non-null Long or encoding throws.
		req.setClassId((long)args[2]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetHomeworkListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		if (result != null) {
			GetHomeworkListRsp rsp = (GetHomeworkListRsp) result;
			if (rsp != null && rsp.getHomeworkList() != null) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean  requiresLogin(){
		return true;
	}
	
}
