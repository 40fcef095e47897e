/*
 * Requests the grade list for one school id and decodes the reply as GetGradeListRsp.
 * getDefaultResult returns a local reply whose grade list is empty but non-null. The command id is
 * Command.Cmd_End, and any non-null reply is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.openReg.GetGradeListReq;
import com.qualatec.thrift.openReg.GetGradeListRsp;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.apache.thrift.TBase;

public class GetGradeListRequest extends ApiRequest {
    public GetGradeListRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetGradeListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetGradeListReq req = new GetGradeListReq();
        // Casting Object to long unboxes through Long, so params[0] must be a boxed Long. An
        // Integer throws ClassCastException, and a null throws NullPointerException.
        req.setSchoolId((long)params[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetGradeListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        return tBase != null;
    }


    @Override
    public boolean isEncryptionExempt() {
        // Returning false means this request is not marked as exempt from encryption.
        return false;
    }

    /**
     * Empty grade list built locally.
     */
    @Override
    public TBase getDefaultResult() {

        GetGradeListRsp getGradeListRsp = new GetGradeListRsp();
        // The list is non-null, so code that iterates gradeList on the default reply sees zero
        // items rather than a NullPointerException.
        getGradeListRsp.gradeList = new ArrayList<>();
        return getGradeListRsp;

    }
}
