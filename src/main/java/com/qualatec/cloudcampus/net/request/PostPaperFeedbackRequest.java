/*
 * Sends feedback on a marked paper. A homework id, a marker id, a reason list and a note are
 * placed in a PostPaperFeedbackReq and serialized, with PostPaperFeedbackRsp as the reply type.
 * getCmdId returns null, and any reply is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.PostPaperFeedbackReq;
import com.qualatec.thrift.homeworkcheck.PostPaperFeedbackRsp;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class PostPaperFeedbackRequest extends ApiRequest {
    public PostPaperFeedbackRequest(Object... args) {
        super(args);
    }

    @Override
    public Command getCmdId() {
        return null;
    }

    @Override
    public String getRequestName() {
        return PostPaperFeedbackReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostPaperFeedbackReq request = new PostPaperFeedbackReq();
        // Both ids must arrive as Long objects at positions 0 and 1. The reason list is a raw List
        // whose element type is not checked here, and the note at position 3 is cast to String.
        request.setHomeworkId((long) args[0]);
        request.setMarkerId((long) args[1]);
        request.setReasonList((List) args[2]);
        request.setNote((String) args[3]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostPaperFeedbackRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
