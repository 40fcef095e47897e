/*
 * Requests the app configuration by sending a client fingerprint string, and decodes the reply as
 * GetAppConfigRsp. getDefaultResult builds a reply locally, without any network data. It maps four
 * user roles to one shared AppConfig and sets needUpdate to true. There is no getCmdId override,
 * so the command id is whatever ApiRequest supplies.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.AppConfig;
import com.qualatec.thrift.cloudcampus.GetAppConfigReq;
import com.qualatec.thrift.cloudcampus.GetAppConfigRsp;
import com.qualatec.thrift.cloudcampus.UserRole;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;

public class GetAppConfigRequest extends ApiRequest {

    public GetAppConfigRequest(Object... params) {
        super(params);
    }

    @Override
    public String getRequestName() {
        return GetAppConfigReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetAppConfigReq req = new GetAppConfigReq();
        // params[0] must be a String, or a ClassCastException is thrown. A null is passed on as
        // the fingerprint.
        req.setFingerprint((String) params[0]);
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetAppConfigRsp.class;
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
     * Local default app configuration, shared by all roles.
     */
    @Override
    public TBase getDefaultResult() {
        GetAppConfigRsp rsp = new GetAppConfigRsp();
        AppConfig config = new AppConfig();
        config.setKeyOfTab("lesson");
        config.setKeyOfSNS("sns");
        config.setTabNames(com.fernandocejas.arrow.collect.Lists.newArrayList(new String[]{"A", "B", "C", "D"}));
        // Keys are the roles' integer values from getValue(). All four keys map to the same
        // AppConfig instance, so changing the entry for one role changes it for every role.
        Map<Integer, AppConfig> map = new HashMap<>();
        map.put(UserRole.Parent.getValue(), config);
        map.put(UserRole.Teacher.getValue(), config);
        map.put(UserRole.Student.getValue(), config);
        map.put(UserRole.Staff.getValue(), config);
        rsp.setConfigs(map);
        // The default reply reports that an update is needed.
        rsp.setNeedUpdate(true);
        return rsp;
    }

}
