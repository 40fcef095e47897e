/*
 * Encodes a paged request for activity statistics, with the caller's CommonPageContext as the only
 * field sent, and decodes the reply as GetAmusementStatisticsRsp. There is only a callback
 * constructor, so every instance carries a callback.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetAmusementStatisticsReq;
import com.qualatec.thrift.cloudcampus.GetAmusementStatisticsRsp;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetAmusementStatisticsRequest extends ApiRequest {
    public GetAmusementStatisticsRequest(RequestManager.ResponseCallback callback, Object... params) {
        super(callback, params);
    }

    @Override
    public Command getCmdId() {
        // Reports Command.Cmd_End as its command id, as several other requests in this package do.
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetAmusementStatisticsReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetAmusementStatisticsReq req = new GetAmusementStatisticsReq();
        // params[0] must be a CommonPageContext, or a ClassCastException is thrown. A null passes
        // the cast and is set as the context.
        req.setContext((CommonPageContext) params[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetAmusementStatisticsRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        // Passes any non-null reply. A non-null object of another type would throw
        // ClassCastException at the cast before the comparison.
        return ((GetAmusementStatisticsRsp)tBase) != null;
    }

}
