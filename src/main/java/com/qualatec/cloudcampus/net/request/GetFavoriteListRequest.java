/*
 * Defines the favorite-list call. encodeBody packs a page context and a user id into
 * GetFavoriteListReq and serializes it with ThriftSerializer. Any non-null GetFavoriteListRsp is
 * accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetFavoriteListReq;
import com.qualatec.thrift.cloudcampus.GetFavoriteListRsp;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetFavoriteListRequest extends ApiRequest {
	/**
	 * Only a callback constructor exists, so every caller must pass a callback, even if it is
	 * null.
	 */
	public GetFavoriteListRequest(ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.Get_FavoriteList;
	}

	@Override
	public String getRequestName() {
		return GetFavoriteListReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetFavoriteListReq req = new GetFavoriteListReq();
		req.setContext((CommonPageContext) args[0]);
		req.setUserId((long) args[1]);		
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetFavoriteListRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		if (result != null) {
				return true;
		}
		return false;
	}
}
