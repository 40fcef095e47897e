/*
 * Sends answer feedback for one homework. encodeBody stores a homework id and a marker list in a
 * PostAnswerFeedbackReq and serializes it. Replies are decoded as PostAnswerFeedbackRsp and always
 * accepted, and the command id it reports is Cmd_End.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.PostAnswerFeedbackReq;
import com.qualatec.thrift.homeworkcheck.PostAnswerFeedbackRsp;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class PostAnswerFeedbackRequest extends ApiRequest {
    public PostAnswerFeedbackRequest(Object... args) {
        super(args);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return PostAnswerFeedbackReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostAnswerFeedbackReq req = new PostAnswerFeedbackReq();
        req.setHomeworkId((long) args[0]);
        // The list is cast as a raw type, so its element type is not checked at this point. The
        // homework id before it must be a boxed Long.
        req.setMarkerList((List) args[1]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostAnswerFeedbackRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
