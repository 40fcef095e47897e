/*
 * Builds a receiver-list request tagged Command.Cmd_End whose body is a serialized
 * GetReceiverListReq with no fields set. Callers may construct it with or without a
 * ResponseCallback; the parameters reach the superclass, but encodeBody ignores them. Any non-null
 * GetReceiverListRsp passes validation.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.thrift.cloudcampus.GetReceiverListReq;
import com.qualatec.thrift.cloudcampus.GetReceiverListRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class GetReceiverListRequest extends ApiRequest {
  public GetReceiverListRequest(ResponseCallback callback, Object... params) {
    super(callback, params);
  }

  public GetReceiverListRequest(Object... params) {
    super(params);
  }

  @Override
  public Command getCmdId() {
    return Command.Cmd_End;
  }

  @Override
  public String getRequestName() {
    return GetReceiverListReq.class.getSimpleName();
  }

  @Override
  public ByteBuffer encodeBody(Object... args) {
    // No args are indexed, so an empty params array is allowed.
    GetReceiverListReq req = new GetReceiverListReq();
    return ThriftSerializer.serialize(req);
  }

  @Override
  public Class<? extends TBase> getResponseClass() {
    return GetReceiverListRsp.class;
  }

  @Override
  public boolean validateResponse(TBase tResp) {
    return tResp != null;
  }

}
