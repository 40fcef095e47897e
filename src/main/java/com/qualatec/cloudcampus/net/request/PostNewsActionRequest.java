/*
 * Records an action on a news item. encodeBody writes the news id, action type and an extra id
 * into a PostNewsActionReq and serializes it, and replies decode as PostNewsActionRsp, valid only
 * when non-null. The callback constructor takes a plain array while the other takes varargs, and
 * both hand the arguments to ApiRequest.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.PostNewsActionReq;
import com.qualatec.thrift.cloudcampus.PostNewsActionRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostNewsActionRequest extends ApiRequest {

    public PostNewsActionRequest(ResponseCallback<TBase> response,Object[] objects) {
        super(response,objects);
    }

    public PostNewsActionRequest(Object... args) {
        super(args);
    }
    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return PostNewsActionReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostNewsActionReq postNewsActionReq = new PostNewsActionReq();
        postNewsActionReq.setNewsId((long)args[0]);
        // The action type must already be a Short. new PostNewsActionRequest(5L, 1, 0L) boxes 1 as
        // an Integer and fails here, whereas passing (short) 1 works. Both ids must be Longs.
        postNewsActionReq.setActionType((short) args[1]);
        postNewsActionReq.setExtraId((long) args[2]);
        return ThriftSerializer.serialize(postNewsActionReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostNewsActionRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return response != null;
    }
}
