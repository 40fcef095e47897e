/*
 * Sends a list of portal infos in a PostSchoolPortalReq, serialized with ThriftSerializer, and
 * decodes replies as PostSchoolPortalRsp, accepting any non-null one. It does not override
 * getCmdId, so the command id comes from ApiRequest.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.PostSchoolPortalReq;
import com.qualatec.thrift.cloudcampus.PostSchoolPortalRsp;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class PostSchoolPortalRequest extends ApiRequest {
    public PostSchoolPortalRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return PostSchoolPortalReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostSchoolPortalReq postSchoolPortalReq = new PostSchoolPortalReq();
        // The first argument is cast as a raw List, so its element type is not checked here. An
        // empty argument list throws ArrayIndexOutOfBoundsException.
        postSchoolPortalReq.setInfos((List) args[0]);
        return ThriftSerializer.serialize(postSchoolPortalReq);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostSchoolPortalRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return response != null;
    }
}
