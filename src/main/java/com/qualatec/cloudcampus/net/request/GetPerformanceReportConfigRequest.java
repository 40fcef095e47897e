/*
 * Requests the performance-report configuration under Command.Get_PerformanceReportConfig with an
 * unset GetPerformanceReportConfigReq as the body. Unlike most requests here, validation looks
 * inside the response. The response must be non-null and carry behaviorConfigs that
 * CollectionUtils.isEmpty does not report as empty. Two constructors let callers supply or omit a
 * ResponseCallback.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigReq;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetPerformanceReportConfigRequest extends ApiRequest {
  public GetPerformanceReportConfigRequest(ResponseCallback callback, Object... params) {
    super(callback, params);
  }

  public GetPerformanceReportConfigRequest(Object... params) {
    super(params);
  }

  @Override
  public Command getCmdId() {
    return Command.Get_PerformanceReportConfig;
  }

  @Override
  public String getRequestName() {
    return GetPerformanceReportConfigReq.class.getSimpleName();
  }

  @Override
  public ByteBuffer encodeBody(Object... args) {
    GetPerformanceReportConfigReq req = new GetPerformanceReportConfigReq();
    return ThriftSerializer.serialize(req);
  }

  @Override
  public Class<? extends TBase> getResponseClass() {
    return GetPerformanceReportConfigRsp.class;
  }

  @Override
  public boolean validateResponse(TBase tResp) {
    // The && short-circuits, so a null tResp never reaches the cast. A non-null response of
    // another TBase type throws ClassCastException.
    return tResp != null
        && !(CollectionUtils.isEmpty(((GetPerformanceReportConfigRsp) tResp).behaviorConfigs));
  }

}
