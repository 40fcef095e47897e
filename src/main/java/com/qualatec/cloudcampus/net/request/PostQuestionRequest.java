/*
 * Sends a single question string in a PostQuestionReq, serialized through ThriftSerializer, and
 * expects PostQuestionRsp back, rejecting only null replies. It reports Cmd_End as its command id.
 * One constructor pairs a typed callback with an array of arguments, and the other takes the
 * arguments alone.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.PostQuestionReq;
import com.qualatec.thrift.cloudcampus.PostQuestionRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostQuestionRequest extends ApiRequest {
    public PostQuestionRequest(ResponseCallback<TBase> response,Object[] objects) {
        super(response,objects);
    }

    public PostQuestionRequest(Object... args) {
        super(args);
    }
    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return PostQuestionReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostQuestionReq postQuestionReq = new PostQuestionReq();
        // Only the first argument is read. A non-String there throws ClassCastException, while
        // null passes the cast and is handed to the setter.
        postQuestionReq.setQuestion((String)args[0]);
        return ThriftSerializer.serialize(postQuestionReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostQuestionRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return response != null;
    }
}
