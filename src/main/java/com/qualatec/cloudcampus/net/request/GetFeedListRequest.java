/*
 * Requests one page of feeds under Command.Get_FeedList. Five positional params select the page,
 * activity, class, feed list type and school flag, and the reply is decoded as GetFeedListRsp. One
 * constructor passes a callback to ApiRequest and the other does not.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.GetFeedListReq;
import com.qualatec.thrift.cloudcampus.GetFeedListRsp;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.CommonPageContext;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetFeedListRequest extends ApiRequest {
    public GetFeedListRequest(RequestManager.ResponseCallback callback,Object... params){
        super(callback, params);
    }

    public GetFeedListRequest(Object... param) {
        super(param);
    }

    @Override
    public Command getCmdId() {
        return Command.Get_FeedList;
    }

    @Override
    public String getRequestName() {
        return GetFeedListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetFeedListReq req = new GetFeedListReq();
        // The order is fixed: context, activity id (Long), class id (Long), feed list type
        // (Short), school flag (Boolean). Each boxed type must match exactly. Passing 1 as the
        // type produces an Integer and throws ClassCastException, so (short) 1 is needed. A null
        // in the Long, Short or Boolean slots throws NullPointerException on unboxing.
        req.setContext((CommonPageContext) params[0]);
        req.setActId((Long) params[1]);
        req.setClassId((Long) params[2]);
        req.setFeedListType((Short) params[3]);
        req.setIsSchool((Boolean) params[4]);
        return ThriftSerializer.serialize(req);
    }


    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetFeedListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase o) {
        // Only null is rejected; the feed list contents are not checked.
        return o != null;
    }
}
