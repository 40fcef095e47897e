/*
 * Defines the headline-news call. It sends an empty GetHeadlineNewsReq and accepts any non-null
 * GetHeadlineNewsRsp.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetHeadlineNewsReq;
import com.qualatec.thrift.cloudcampus.GetHeadlineNewsRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHeadlineNewsRequest extends ApiRequest {
	public GetHeadlineNewsRequest(Object... args) {
		super(args);
	}
	
	@Override
	public String getRequestName() {
		return GetHeadlineNewsReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetHeadlineNewsReq req = new GetHeadlineNewsReq();
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetHeadlineNewsRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		if (result != null) {
            return true;
		}
		return false;
	}

	@Override
	public Command getCmdId(){
		return Command.Cmd_End;
	}
}
