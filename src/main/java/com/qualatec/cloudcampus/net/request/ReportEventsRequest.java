/*
 * Sends a batch of events: the raw List in args[0] becomes the events field of a ReportEventsReq,
 * which is serialized as the body. There is no getCmdId override, and validateResponse returns
 * true for every response.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.analysis.ReportEventsReq;
import com.qualatec.thrift.analysis.ReportEventsRsp;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class ReportEventsRequest extends ApiRequest {

  public ReportEventsRequest(Object... params) {
    super(params);
  }

  @Override
  public String getRequestName() {
    return ReportEventsReq.class.getSimpleName();
  }

  @Override
  public ByteBuffer encodeBody(Object... args) {
    ReportEventsReq req = new ReportEventsReq();
    // A null args[0] leaves events null, and the cast does not check element types.
    req.setEvents((List) args[0]);
    return ThriftSerializer.serialize(req);
  }

  @Override
  public Class<? extends TBase> getResponseClass() {
      return ReportEventsRsp.class;
  }

  @Override
  public boolean validateResponse(TBase tResp) {
    return true;
  }

}
