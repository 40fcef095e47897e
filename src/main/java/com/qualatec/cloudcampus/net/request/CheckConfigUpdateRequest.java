/*
 * Asks the server whether a list of configs has updates: the caller's first parameter becomes the
 * checkConfigs list of a CheckConfigUpdateReq. That request is serialized as the body and sent
 * under Command.Get_ConfigUpdate. Any non-null decoded CheckConfigUpdateRsp is accepted as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.CheckConfigUpdateReq;
import com.qualatec.thrift.cloudcampus.CheckConfigUpdateRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class CheckConfigUpdateRequest extends ApiRequest {

    public CheckConfigUpdateRequest(ResponseCallback callback, Object... params) {
        super(callback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Get_ConfigUpdate;
    }

    @Override
    public String getRequestName() {
        return CheckConfigUpdateReq.class.getSimpleName();
    }

    /**
     * The raw List cast below leaves element types unchecked, and the annotation silences that
     * warning.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ByteBuffer encodeBody(Object... args) {
        CheckConfigUpdateReq req = new CheckConfigUpdateReq();
        // A null first argument leaves checkConfigs null. Any other value must be a List, or the
        // cast throws ClassCastException.
        req.setCheckConfigs(args[0] != null ? (List)args[0] :  null);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public boolean validateResponse(TBase tResp) {
        return tResp != null;
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return CheckConfigUpdateRsp.class;
    }
}
