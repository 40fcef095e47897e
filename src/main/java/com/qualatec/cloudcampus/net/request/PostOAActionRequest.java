/*
 * Sends an OA action for the Post_OAAction command. A NoticeConfirmState and an action id go into
 * a PostOAActionReq, which is serialized with ThriftSerializer. Replies decode as PostOAActionRsp
 * and always pass validateResponse, and the only constructor takes a ResponseCallback.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.NoticeConfirmState;
import com.qualatec.thrift.cloudcampus.PostOAActionReq;
import com.qualatec.thrift.cloudcampus.PostOAActionRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostOAActionRequest extends ApiRequest {
    public PostOAActionRequest(ResponseCallback responseCallback, Object... args) {
        super(responseCallback, args);
    }

    @Override
    public Command getCmdId() {
        return Command.Post_OAAction;
    }

    @Override
    public String getRequestName() {
        return PostOAActionReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostOAActionReq request = new PostOAActionReq();
        // The first argument is the confirm state and the second is the id as a boxed Long. An
        // Integer id such as 3 throws ClassCastException, so it has to be passed as 3L.
        request.setActionType((NoticeConfirmState) args[0]);
        request.setActionId((long) args[1]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostOAActionRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
