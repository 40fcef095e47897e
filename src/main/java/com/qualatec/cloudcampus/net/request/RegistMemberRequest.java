/*
 * Registers a member from five positional parameters copied into a RegistMemberReq: Long userId,
 * UserRole role, Long classId, String name and a raw List of lesson ids. The class overrides no
 * getCmdId, returns false from isEncryptionExempt, and supplies a default result holding one
 * account string. Any non-null RegistMemberRsp passes validation.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.openReg.RegistMemberReq;
import com.qualatec.thrift.openReg.RegistMemberRsp;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class RegistMemberRequest extends ApiRequest {

	public RegistMemberRequest(Object... params) {
		super(params);
	}

	@Override
	public String getRequestName() {
		return RegistMemberReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		RegistMemberReq req = new RegistMemberReq();
		req.setUserId((Long) args[0]);
		req.setRole((UserRole) (args[1]));
		req.setClassId((Long) args[2]);
		req.setName((String) args[3]);
		// The raw List cast does not check element types, and a null args[4] passes through as
		// null.
		req.setLessonIds((List) args[4]);
		return ThriftSerializer.serialize(req);
	}

  @Override
  public Class<? extends TBase> getResponseClass() {
    return RegistMemberRsp.class;
  }

	@Override
	public boolean validateResponse(TBase tResp) {
	  return tResp != null;
	}

  @Override
  public boolean isEncryptionExempt() {
      return false;
  }

    /**
     * The default response is a fresh RegistMemberRsp with exactly one entry appended through
     * addToAccounts.
     */
    @Override
    public TBase getDefaultResult() {
        RegistMemberRsp registMemberRsp = new RegistMemberRsp();
        registMemberRsp.addToAccounts("13900000000");
        return registMemberRsp;
}
}
