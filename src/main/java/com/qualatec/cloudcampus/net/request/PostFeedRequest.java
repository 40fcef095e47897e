/*
 * Publishes a feed post for the Post_Feed command. encodeBody maps eight positional arguments onto
 * a PostFeedReq and serializes it, and replies decode as PostFeedRsp, valid only when non-null.
 * Callers must supply every position, in order, whether or not a share, audio or class list is
 * used.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.Audio;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostFeedReq;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class PostFeedRequest extends ApiRequest {
    private static final String TAG = PostFeedRequest.class.getSimpleName();

    public PostFeedRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    public PostFeedRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Post_Feed;
    }

    @Override
    public String getRequestName() {
        return PostFeedReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        PostFeedReq request = new PostFeedReq();
        // The order is LinkText content, photo list, fake id, act id, feed type, Share, Audio,
        // class id list. Indices 0 to 7 must all exist.
        request.setContent((LinkText) params[0]);
        request.setPhotoList((List<String>) params[1]);
        // String.valueOf accepts any object. A Long 1234 becomes "1234", and a null argument
        // becomes the four-character string "null" rather than leaving the field unset.
        request.setFakeId(String.valueOf(params[2]));
        request.setActId((long) params[3]);
        // The feed type must be a boxed Integer. A Short or Long fails the cast with
        // ClassCastException, and the act id above must likewise be a Long.
        request.setFeedType((int) params[4]);
        request.setShare((Share) params[5]);
        request.setAudio((Audio) params[6]);
        request.setClassIds((List<Long>) params[7]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostFeedRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return response != null;
    }
}
