/*
 * Wraps a single AmusementInfo as the base of a PostAmusementReq for the Post_Amusement command,
 * serializes it through ThriftSerializer, and expects a PostAmusementRsp back. The constructor
 * takes no callback, and validateResponse accepts any reply, including null.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.AmusementInfo;
import com.qualatec.thrift.cloudcampus.PostAmusementReq;
import com.qualatec.thrift.cloudcampus.PostAmusementRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostAmusementRequest extends ApiRequest {
    public PostAmusementRequest(Object... args) {
        super(args);
    }

    @Override
    public Command getCmdId() {
        return Command.Post_Amusement;
    }

    @Override
    public String getRequestName() {
        return PostAmusementReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostAmusementReq request = new PostAmusementReq();
        // Only the first argument is read and any further ones are ignored. An empty argument list
        // throws ArrayIndexOutOfBoundsException.
        request.setBase((AmusementInfo) args[0]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostAmusementRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
