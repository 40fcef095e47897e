/*
 * Packs an area code and a school name into a GetSchoolListReq and accepts any non-null
 * GetSchoolListRsp.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.openReg.GetSchoolListReq;
import com.qualatec.thrift.openReg.GetSchoolListRsp;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

/**
 * Request for the schools of an area or matching a name; args are the area code and the school name.
 */
public class GetSchoolListRequest extends ApiRequest {
    public GetSchoolListRequest(Object... args) {
        super(args);
    }

    @Override
    public String getRequestName() {
        return GetSchoolListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        GetSchoolListReq req = new GetSchoolListReq();
        // The area code must be a boxed Integer. A null name passes the next cast, since casting
        // null to String succeeds.
        req.setAreaCode((Integer) args[0]);
        req.setSchoolName((String) args[1]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetSchoolListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }
}
