/*
 * Defines the homework check-feedback call. encodeBody takes a homework id and a class id and
 * serializes them in GetHomeworkCheckFeedbackReq. Any non-null GetHomeworkCheckFeedbackRsp is
 * accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetHomeworkCheckFeedbackReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkCheckFeedbackRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetHomeworkCheckFeedbackRequest extends ApiRequest {
	/**
	 * Only a callback constructor is provided.
	 */
	public GetHomeworkCheckFeedbackRequest(ResponseCallback callback, Object... args) {
		super(callback, args);
	}
	
	@Override
	public Command getCmdId() {
		return Command.Get_Homework_CheckFeedback;
	}

    @Override
    public String getRequestName() {
	    return GetHomeworkCheckFeedbackReq.class.getSimpleName();
    }
    
    @Override
    public ByteBuffer encodeBody(Object... args) {
    	GetHomeworkCheckFeedbackReq req = new GetHomeworkCheckFeedbackReq();
    	req.setHomeworkId((Long)args[0]);
    	req.setClassId((Long)args[1]);
    	return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
	    return GetHomeworkCheckFeedbackRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
    	if(result != null){
    		return true;
    	}
	    return false;
    }
}
