/*
 * Reports a feed item by sending its id and a reason string in a PostFeedReportReq, serialized
 * through ThriftSerializer, with PostFeedReportRsp as the reply type. The command id it returns is
 * Command.Unknown, and any reply passes validateResponse.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.PostFeedReportReq;
import com.qualatec.thrift.cloudcampus.PostFeedReportRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class PostFeedReportRequest extends ApiRequest {
    public PostFeedReportRequest(Object... args) {
        super(args);
    }

    @Override
    public Command getCmdId() {
        return Command.Unknown;
    }

    @Override
    public String getRequestName() {
        return PostFeedReportReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        PostFeedReportReq req = new PostFeedReportReq();
        // Expects a Long feed id followed by a String reason. A null first argument throws
        // NullPointerException on unboxing, while a null reason is handed to the setter as it is.
        req.setFeedId((long) args[0]);
        req.setReason((String) args[1]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostFeedReportRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
