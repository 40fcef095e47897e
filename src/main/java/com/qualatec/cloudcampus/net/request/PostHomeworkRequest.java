/*
 * Submits homework as a photo list, a subject id and text, packed into a PostHomeworkReq and
 * serialized with ThriftSerializer. Replies decode as PostHomeworkRsp and are always accepted.
 * getCmdId returns null rather than a Command constant.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.homeworkcheck.PostHomeworkReq;
import com.qualatec.thrift.homeworkcheck.PostHomeworkRsp;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class PostHomeworkRequest extends ApiRequest {
    public PostHomeworkRequest(Object... args) {
        super(args);
    }

    @Override
    public Command getCmdId() {
        return null;
    }

    @Override
    public String getRequestName() {
        return PostHomeworkReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostHomeworkReq request = new PostHomeworkReq();
        // The positions are photo URLs, the subject id as a boxed Long, then text. A subject id
        // passed as an Integer fails the cast with ClassCastException.
        request.setPhotoList((List<String>) args[0]);
        request.setSubjectId((long) args[1]);
        request.setText((String) args[2]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostHomeworkRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }

}
