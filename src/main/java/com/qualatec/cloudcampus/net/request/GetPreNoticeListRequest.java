/*
 * Wraps one paging context in a GetPreNoticeListReq and accepts any non-null GetPreNoticeListRsp.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetPreNoticeListReq;
import com.qualatec.thrift.cloudcampus.GetPreNoticeListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Paged request for the scheduled (not yet sent) notices.
 */
public class GetPreNoticeListRequest extends ApiRequest {
    public GetPreNoticeListRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetPreNoticeListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetPreNoticeListReq req = new GetPreNoticeListReq();
        // args[0] is the only input and must be a CommonPageContext; calling with no args throws
        // ArrayIndexOutOfBoundsException.
        req.setContext((CommonPageContext) args[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetPreNoticeListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
