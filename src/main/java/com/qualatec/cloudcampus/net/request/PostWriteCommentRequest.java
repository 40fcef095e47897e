/*
 * Writes a comment on a news item. The news id, the comment text, a shared flag and an optional
 * referenced comment id go into a PostWriteCommentReq, serialized with ThriftSerializer. Replies
 * decode as PostWriteCommentRsp and must be non-null to pass. It reports Cmd_End as its command
 * id.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.PostWriteCommentReq;
import com.qualatec.thrift.cloudcampus.PostWriteCommentRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostWriteCommentRequest extends ApiRequest{

    public PostWriteCommentRequest(ResponseCallback<TBase> response,Object[] objects) {
        super(response,objects);
    }

    public PostWriteCommentRequest(Object... args) {
        super(args);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return PostWriteCommentReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostWriteCommentReq postWriteCommentReq = new PostWriteCommentReq();
        postWriteCommentReq.setNewsId((long)args[0]);
        postWriteCommentReq.setComment((String) args[1]);
        // The flag must be a Boolean object, and null throws NullPointerException when it is
        // unboxed.
        postWriteCommentReq.setIsShared((boolean) args[2]);
        // Zero means no referenced comment and leaves the field unset. With args[3] = 0L nothing
        // is set, and with 15L the reference becomes 15. All four positions are required, and
        // args[3] must be a Long.
        if((long)args[3]!=0)
            postWriteCommentReq.setRefCommentId((long)args[3]);
        return ThriftSerializer.serialize(postWriteCommentReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostWriteCommentRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return response != null;
    }
}
