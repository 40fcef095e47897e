/*
 * Reports a named event: args[0], a String name, and args[1], a raw Map of info, are set on a
 * ReportEventReq and serialized. The class overrides no getCmdId, and any non-null ReportEventRsp
 * counts as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.ReportEventReq;
import com.qualatec.thrift.cloudcampus.ReportEventRsp;

import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.thrift.TBase;

public class ReportEventRequest extends ApiRequest {

  public ReportEventRequest(Object... params) {
    super(params);
  }

  @Override
  public String getRequestName() {
    return ReportEventReq.class.getSimpleName();
  }

  @Override
  public ByteBuffer encodeBody(Object... args) {
    ReportEventReq req = new ReportEventReq();
    req.setName((String) args[0]);
    // The Map cast checks only the container type, not its keys or values.
    req.setInfo((Map) args[1]);
    return ThriftSerializer.serialize(req);
  }

  @Override
  public Class<? extends TBase> getResponseClass() {
      return ReportEventRsp.class;
  }

  @Override
  public boolean validateResponse(TBase tResp) {
    return tResp != null;
  }

}
