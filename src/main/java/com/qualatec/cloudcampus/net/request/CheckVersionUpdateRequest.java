/*
 * Builds a version-update check: a CheckVersionUpdateReq with no fields set is serialized as the
 * body and tagged with Command.Cmd_End. Any non-null CheckVersionUpdateRsp counts as valid.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.CheckVersionUpdateReq;
import com.qualatec.thrift.common.CheckVersionUpdateRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class CheckVersionUpdateRequest extends ApiRequest {
  /**
   * Takes no parameters because encodeBody reads none of its arguments, so every instance sends
   * the same body.
   */
  public CheckVersionUpdateRequest() {
    super(null);
  }

  @Override
  public Command getCmdId() {
    return Command.Cmd_End;
  }

  @Override
  public String getRequestName() {
    return CheckVersionUpdateReq.class.getSimpleName();
  }

  @Override
  public ByteBuffer encodeBody(Object... args) {
    CheckVersionUpdateReq req = new CheckVersionUpdateReq();
    return ThriftSerializer.serialize(req);
  }

  @Override
  public Class<? extends TBase> getResponseClass() {
    return CheckVersionUpdateRsp.class;
  }

  /**
   * Only a null response fails; field contents are not inspected.
   */
  @Override
  public boolean validateResponse(TBase tResp) {
    return tResp != null;
  }

}
