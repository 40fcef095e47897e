/*
 * Posts a comment on a feed item for the Post_Comment command. encodeBody fills a PostCommentReq
 * from positional arguments and serializes it, and replies decode as PostCommentRsp. Either
 * constructor may be used, with or without a response callback, and a reply counts as valid only
 * when it is non-null.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostCommentReq;
import com.qualatec.thrift.cloudcampus.PostCommentRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostCommentRequest extends ApiRequest {
    private static final String TAG = PostCommentRequest.class.getSimpleName();

    public PostCommentRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    public PostCommentRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Post_Comment;
    }

    @Override
    public String getRequestName() {
        return PostCommentReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        PostCommentReq request = new PostCommentReq();
        // The arguments are the feed id as a boxed Long, the LinkText content, and the replied-to
        // user or null. All three positions must be present even when there is no reply target, or
        // an ArrayIndexOutOfBoundsException is thrown.
        request.setFeedId((long) params[0]);
        request.setContent((LinkText) params[1]);
        // A null third argument leaves the reply field unset instead of calling the setter with
        // null.
        if (params[2] != null) {
            request.setReply((UserInfo) params[2]);
        }
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostCommentRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return response != null;
    }

}
