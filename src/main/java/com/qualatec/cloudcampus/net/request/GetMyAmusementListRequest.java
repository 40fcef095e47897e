/*
 * Defines the amusement-list call. encodeBody builds GetMyAmusementListReq from an optional page
 * context and two flags, with page and number fixed at 0. Any non-null GetMyAmusementListRsp is
 * accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetMyAmusementListReq;
import com.qualatec.thrift.cloudcampus.GetMyAmusementListRsp;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetMyAmusementListRequest extends ApiRequest {
	/**
	 * Only a callback constructor is provided.
	 */
	public GetMyAmusementListRequest(ResponseCallback callback, Object... args) {
		super(callback, args);
	}

    @Override
    public Command getCmdId() {
    return Command.Get_AmusementList;
    }
	
	@Override
	public String getRequestName() {
		return GetMyAmusementListReq.class.getSimpleName();
	}
	
	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetMyAmusementListReq req = new GetMyAmusementListReq();
        // When CollectionUtils.isEmpty reports args[0] as empty, the context is set to null;
        // otherwise args[0] must be a CommonPageContext.
        req.setContext((CommonPageContext) (CollectionUtils.isEmpty(args[0]) ?null:args[0]));
		req.setPage(0);
		req.setNumber(0);
		// args[3] and args[4] must be Boolean; another type fails the cast.
		req.setQueryBanner((Boolean) args[3]);
        req.setIsAnswer((Boolean)args[4]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetMyAmusementListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		if (result != null){
			GetMyAmusementListRsp rsp = (GetMyAmusementListRsp) result;
			if (rsp != null)
				return true;
		}
		return false;
	}
	
}
