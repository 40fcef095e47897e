/*
 * Sends an empty SyncCountReq and accepts any non-null SyncCountRsp; constructor args never reach
 * the body.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.plugin.SyncCountReq;
import com.qualatec.thrift.plugin.SyncCountRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Asks for the red-dot counts of all modules; the body is empty.
 */
public class SyncCountRequest extends ApiRequest {
    public SyncCountRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return SyncCountReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        SyncCountReq req = new SyncCountReq();
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return SyncCountRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        // A null result is the only failure; the counts inside are not checked here.
        return result != null;
    }
}
