/*
 * Carries only the Hello command and a fixed name: it has no body, no response type, and a
 * validation step that rejects everything.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;

public class HelloRequest extends ApiRequest {

	public HelloRequest(RequestManager.ResponseCallback callback, Object... args) {
		super(callback, args);
	}

	@Override
	public Command getCmdId() {
		return Command.Hello;
	}

	@Override
	public String getRequestName() {
		return "Hello";
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		// No body is encoded; the request carries only its command and name.
		return null;
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return null;
	}

	@Override
	public boolean validateResponse(TBase result) {
		// Always false, so no decoded result is reported as valid.
		return false;
	}
}
