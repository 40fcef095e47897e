/*
 * Fetches the latest album photos of a given user and decodes a GetUserLatestAlbumRsp. A callback
 * is supplied through the constructor, and a reply passes validation only when its photo URL list
 * is present.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetUserLatestAlbumReq;
import com.qualatec.thrift.cloudcampus.GetUserLatestAlbumRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetUserLatestAlbumRequest extends ApiRequest {

	public GetUserLatestAlbumRequest(RequestManager.ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.GetUserLatestAlbum;
	}

	@Override
	public String getRequestName() {
		return GetUserLatestAlbumReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetUserLatestAlbumReq req = new GetUserLatestAlbumReq();
		// args[0] must be a non-null Long user id; a null fails on unboxing into the primitive
		// setter.
		req.setUserId((Long) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetUserLatestAlbumRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		GetUserLatestAlbumRsp rsp = (GetUserLatestAlbumRsp) result;
		// Only a null list is rejected; an empty list of photo URLs still counts as valid.
		return (rsp != null && rsp.getPhotoUrls() != null);
	}

}
