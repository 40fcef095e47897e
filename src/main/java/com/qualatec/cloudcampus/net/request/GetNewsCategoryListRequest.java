/*
 * Requests news categories with a single home flag. The reply is decoded as
 * GetNewsCategoryListRsp, and any non-null reply is accepted. The command id is Command.Cmd_End.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.plugin.GetNewsCategoryListReq;
import com.qualatec.thrift.plugin.GetNewsCategoryListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetNewsCategoryListRequest extends ApiRequest {


    /**
     * Takes an explicit Object[] rather than varargs. A call such as (callback, true) does not
     * match this constructor and resolves to the varargs one instead, with the callback landing in
     * params[0].
     */
    public GetNewsCategoryListRequest(RequestManager.ResponseCallback<TBase> callback, Object[] params) {
        super(callback, params);
    }

    public GetNewsCategoryListRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetNewsCategoryListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetNewsCategoryListReq req = new GetNewsCategoryListReq();
        // params[0] must be a Boolean, or a ClassCastException is thrown. A null passes the cast
        // but throws NullPointerException if the setter unboxes it.
        req.setIsHome( (Boolean)params[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetNewsCategoryListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        // Only null is rejected; the category list is not checked.
        return tBase != null;
    }

}
