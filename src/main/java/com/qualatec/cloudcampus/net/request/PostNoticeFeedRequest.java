/*
 * Posts a notice to the feed for the Post_Notice_Feed command, taking content, photo URLs, class
 * ids, a check flag and a post time as positional arguments. encodeBody copies them into a
 * PostNoticeFeedReq and serializes it. Replies decode as PostNoticeFeedRsp and are always
 * accepted, and the only constructor requires a ResponseCallback.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.PostNoticeFeedReq;
import com.qualatec.thrift.cloudcampus.PostNoticeFeedRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class PostNoticeFeedRequest extends ApiRequest {


    public PostNoticeFeedRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Post_Notice_Feed;
    }

    @Override
    public String getRequestName() {
        return PostNoticeFeedReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        PostNoticeFeedReq request = new PostNoticeFeedReq();
        request.setContent((String) params[0]);
        request.setPhotoURLs((List<String>) params[1]);
        request.setClassIds((List<Long>) params[2]);
        request.setNeedCheck((Boolean) params[3]);
        // The post time must be a boxed Long. An Integer fails the cast, and null throws
        // NullPointerException when it is unboxed.
        request.setPostTime((long) params[4]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostNoticeFeedRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }

}
