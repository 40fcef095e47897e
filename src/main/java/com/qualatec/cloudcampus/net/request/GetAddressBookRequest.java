/*
 * Defines the address-book call for the ApiRequest framework. It supplies the command id and
 * request name, and encodeBody serializes an empty GetAddressBookReq through ThriftSerializer.
 * getResponseClass names GetAddressBookRsp as the reply type, and validateResponse checks that
 * reply.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetAddressBookReq;
import com.qualatec.thrift.cloudcampus.GetAddressBookRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetAddressBookRequest extends ApiRequest {
	/**
	 * The two constructors differ only in whether a callback is supplied; args go to ApiRequest
	 * unchanged.
	 */
	public GetAddressBookRequest(ResponseCallback callback, Object... args) {
		super(callback, args);
	}
	public GetAddressBookRequest(Object... args) {
		super(args);
	}
	
	@Override
	public  Command getCmdId(){
		return Command.GetAddressBook;
	}
	
	@Override
	public String getRequestName() {
		return GetAddressBookReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetAddressBookReq req = new GetAddressBookReq();
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetAddressBookRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		if (result != null) {
			GetAddressBookRsp rsp = (GetAddressBookRsp) result;
			if (rsp != null && rsp.getAddressBook() != null
					&& CollectionUtils.isNotEmpty(rsp.getAddressBook().getGroupList())){
				return true;
			}
			
		}
		return false;
	}
}
