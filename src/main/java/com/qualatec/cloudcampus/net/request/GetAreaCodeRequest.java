/*
 * Requests area codes for a province and city pair, and decodes the reply as GetAreaCodeRsp.
 * getDefaultResult reads the same two values through getParams() and builds a local reply from one
 * of three fixed two-entry lists. Which list is used depends only on which of the two numbers are
 * zero.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.openReg.AreaCode;
import com.qualatec.thrift.openReg.GetAreaCodeReq;
import com.qualatec.thrift.openReg.GetAreaCodeRsp;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class GetAreaCodeRequest extends ApiRequest {
    public GetAreaCodeRequest(Object... params) {
        super(params);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetAreaCodeReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetAreaCodeReq req = new GetAreaCodeReq();
        // Both params must be boxed Integers, because casting Object to int unboxes through
        // Integer. A Long throws ClassCastException and a null throws NullPointerException.
        req.setProvince((int)params[0]);
        req.setCity((int)params[1]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetAreaCodeRsp.class;
    }

    @Override
    public boolean validateResponse(TBase tBase) {
        return tBase != null;
    }


    @Override
    public boolean isEncryptionExempt() {
        return false;
    }

    /**
     * Sample area codes chosen by the requested province and city.
     */
    @Override
    public TBase getDefaultResult() {

        Object[] params = getParams();
        // The cast rule from encodeBody applies here too, and getParams() must hold at least two
        // elements.
        int provinceNo = (int)(params[0]);
        int cityNo = (int)(params[1]);

        GetAreaCodeRsp getAreaCodeRsp = new GetAreaCodeRsp();
        List<AreaCode> areaCodeList = new ArrayList<>();

        // The branches are checked in order. Both zero gives ids 1 and 2. Any non-zero province
        // gives ids 11 and 12, whatever the city. Only province 0 with a non-zero city reaches ids
        // 111 and 112. For example, (5, 7) yields 11 and 12, and (0, 7) yields 111 and 112.
        if(provinceNo == 0 && cityNo == 0){
            areaCodeList.add(new AreaCode(1,"广东省"));
            areaCodeList.add(new AreaCode(2,"湖北省"));
        }else if(provinceNo != 0){
            areaCodeList.add(new AreaCode(11,"深圳市"));
            areaCodeList.add(new AreaCode(12,"广州市"));
        }else if(cityNo != 0){
            areaCodeList.add(new AreaCode(111,"南山区"));
            areaCodeList.add(new AreaCode(112,"龙华新区"));
        }

        // The list is assigned to the public field directly, not through a setter.
        getAreaCodeRsp.areacodes = areaCodeList;
        return getAreaCodeRsp;

    }
}
