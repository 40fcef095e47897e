/*
 * Builds an AdoptAnswerReq from four positional args and serializes it for ApiRequest. The request
 * name and response class come from the Thrift types, and any non-null response counts as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.homeworkcheck.AdoptAnswerReq;
import com.qualatec.thrift.homeworkcheck.AdoptAnswerRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Adopts the answer to a homework; args are the homework id, the reward amount, the comment and the
 * sticker flag.
 */
public class AdoptAnswerRequest extends ApiRequest {
    public AdoptAnswerRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return AdoptAnswerReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        AdoptAnswerReq req = new AdoptAnswerReq();
        // The casts are exact: the id must be a boxed Long and the amount an Integer, or encoding
        // fails with ClassCastException.
        req.setHomeworkId((Long) args[0]);
        req.setAmount((Integer) args[1]);
        req.setComment((String) args[2]);
        req.setSticker((Boolean) args[3]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return AdoptAnswerRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
