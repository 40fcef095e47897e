/*
 * Requests the members of one class by class id and decodes the reply as GetClassMemberRsp.
 * getDefaultResult builds a local reply with four fixed members split across the applicants,
 * teachers and parents lists. There is no getCmdId override, so the command id comes from
 * ApiRequest. Any non-null reply is accepted.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.openReg.ClassMember;
import com.qualatec.thrift.openReg.GetClassMemberReq;
import com.qualatec.thrift.openReg.GetClassMemberRsp;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class GetClassMemberRequest extends ApiRequest {
    public GetClassMemberRequest(Object... params) {
        super(params);
    }

    @Override

    public String getRequestName() {
        return GetClassMemberReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        GetClassMemberReq req = new GetClassMemberReq();
        // params[0] must be a boxed Long. An Integer throws ClassCastException, and a null throws
        // NullPointerException when unboxed.
        req.setClassId( (Long)params[0]);
               return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetClassMemberRsp.class;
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
     * Sample class members built locally.
     */
    @Override
    public TBase getDefaultResult() {
        GetClassMemberRsp getClassMemberRsp = new GetClassMemberRsp();

        // Each list is filled below and assigned to its own field. Applicants get two entries (ids
        // 1 and 2), and teachers and parents get one each (ids 3 and 4).
        List<ClassMember> applicants = new ArrayList<>();
        List<ClassMember> teachers = new ArrayList<>();
        List<ClassMember> parents = new ArrayList<>();

        applicants.add(new ClassMember((long)1,"tom", UserRole.Parent));
        applicants.add(new ClassMember((long)2,"tommy", UserRole.Teacher));
        teachers.add(new ClassMember((long)3,"tofdsrewerdsfem", UserRole.Parent));
        parents.add(new ClassMember((long)4,"tofdsfdsm", UserRole.Teacher));

        // The lists are assigned to the public fields directly, not through setters.
        getClassMemberRsp.applicants = applicants;
        getClassMemberRsp.teachers = teachers;
        getClassMemberRsp.parents = parents;
        return getClassMemberRsp;

    }
}
