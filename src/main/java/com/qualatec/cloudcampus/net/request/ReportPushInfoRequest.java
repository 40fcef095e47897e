/*
 * Reports push information under Command.Report_PushInfo: args[0], a String client id, is set on a
 * ReportPushInfoReq and serialized as the body. validateResponse accepts any response, null
 * included.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.ReportPushInfoReq;
import com.qualatec.thrift.cloudcampus.ReportPushInfoRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class ReportPushInfoRequest extends ApiRequest {
  public ReportPushInfoRequest(ResponseCallback callback, Object... params) {
    super(callback, params);
  }

  @Override
  public Command getCmdId() {
    return Command.Report_PushInfo;
  }

  @Override
  public String getRequestName() {
    return ReportPushInfoReq.class.getSimpleName();
  }

  @Override
  public ByteBuffer encodeBody(Object... args) {
    ReportPushInfoReq req = new ReportPushInfoReq();
    // Only index 0 is read, so extra params are ignored. An empty array throws
    // ArrayIndexOutOfBoundsException, and a non-String throws ClassCastException.
    req.setClientId((String) args[0]);
    return ThriftSerializer.serialize(req);
  }

  @Override
  public Class<? extends TBase> getResponseClass() {
    return ReportPushInfoRsp.class;
  }

  @Override
  public boolean validateResponse(TBase tResp) {
    return true;
  }

}
