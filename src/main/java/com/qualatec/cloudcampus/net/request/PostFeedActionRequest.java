/*
 * Encodes an action on a feed item for the Post_FeedAction command. A FeedAction type and a target
 * id are written into a PostFeedActionReq and serialized with ThriftSerializer. Replies are
 * decoded as PostFeedActionRsp and are rejected by validateResponse only when null. Both
 * constructors forward straight to ApiRequest, one with a callback and one without.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.PostFeedActionReq;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostFeedActionRequest extends ApiRequest {
    private static final String TAG = PostCommentRequest.class.getSimpleName();

    public PostFeedActionRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    public PostFeedActionRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Post_FeedAction;
    }

    @Override
    public String getRequestName() {
        return PostFeedActionReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        PostFeedActionReq request = new PostFeedActionReq();
        // The order is action type first, then id, and swapping them throws ClassCastException.
        // The id must arrive as a Long, because unboxing an Integer such as 42 through the long
        // cast fails.
        request.setActionType((FeedAction) params[0]);
        request.setActionId((long) params[1]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostFeedActionRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return response != null;
    }

}
