/*
 * Feeds hand-built server answers straight into ApiRequest.handleResponse and checks the error
 * each one reaches the subscriber with. answer() builds the bytes as the request layer receives
 * them: a Thrift Response carrying a header, a Result and a nested serialized body, serialized
 * again and encrypted with the default codec. failure() expects no value and exactly one
 * RetCodeException and returns its code. installHost runs before each test; no server is started,
 * since nothing goes over the network.
 */
package com.qualatec.cloudcampus.net;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.net.crypto.CipherFactory;
import com.qualatec.cloudcampus.net.http.RetCodeException;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.request.CheckVersionUpdateRequest;
import com.qualatec.thrift.common.CheckVersionUpdateRsp;
import com.qualatec.thrift.common.Header;
import com.qualatec.thrift.common.Response;
import com.qualatec.thrift.common.Result;
import com.qualatec.thrift.common.RetCode;

import org.apache.thrift.TBase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

/** The envelope's error paths, through ApiRequest.handleResponse as the request layer calls it. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Before
    public void host() {
        ProgramLauncher.installHost();
    }

    /**
     * requestId and name go in the header, where the response is matched to its request; a null
     * body leaves the Response without one.
     */
    private static byte[] answer(String name, int requestId, RetCode code, String msg, TBase body) {
        Header header = new Header();
        header.setRequestName(name);
        header.setRequestId(requestId);
        header.setExt(new HashMap<String, String>());
        Response response = new Response();
        response.setHeader(header);
        response.setResult(new Result(code, msg));
        if (body != null) {
            ByteBuffer encoded = ThriftSerializer.serialize(body);
            // array() returns the whole backing array, which can be longer than what was written,
            // so only the first limit bytes are kept.
            response.setBody(Arrays.copyOf(encoded.array(), encoded.limit()));
        }
        ByteBuffer plain = ThriftSerializer.serialize(response);
        // Serialized and trimmed the same way, then encrypted as a whole answer.
        return CipherFactory.getDefaultCodec().encrypt(Arrays.copyOf(plain.array(), plain.limit()));
    }

    private static int failure(ApiRequest request, byte[] bytes) {
        TestSubscriber<TBase> subscriber = new TestSubscriber<>();
        request.handleResponse(subscriber, bytes);
        subscriber.assertNoValues();
        // Exactly one error must arrive, and together with assertNoValues this means the answer
        // was refused rather than half delivered.
        assertEquals(1, subscriber.getOnErrorEvents().size());
        // The cast makes any other kind of error fail the test.
        return ((RetCodeException) subscriber.getOnErrorEvents().get(0)).getRetCode();
    }

    @Test
    public void answerToAnotherRequestIdIsADecodeError() {
        ApiRequest request = new CheckVersionUpdateRequest();
        // The id is one more than the request's own, so the answer belongs to another request.
        byte[] bytes = answer(request.getRequestName(), request.getRequestId() + 1, RetCode.RetCode_Ok, "",
                new CheckVersionUpdateRsp());
        // An answer for another id is reported as a decode failure, not handed on.
        assertEquals(RetCode.RetCode_PkgDecError.getValue(), failure(request, bytes));
    }

    @Test
    public void retCodeErrorReachesTheCallerWithItsMessage() {
        ApiRequest request = new CheckVersionUpdateRequest();
        TestSubscriber<TBase> subscriber = new TestSubscriber<>();
        request.handleResponse(subscriber, answer(request.getRequestName(), request.getRequestId(),
                RetCode.RetCode_Error, "busy", new CheckVersionUpdateRsp()));
        RetCodeException error = (RetCodeException) subscriber.getOnErrorEvents().get(0);
        assertEquals(RetCode.RetCode_Error.getValue(), error.getRetCode());
        // The message is the server's text followed by the code in brackets, e.g. "busy(" +
        // RetCode_Error's value + ")".
        assertEquals("busy(" + RetCode.RetCode_Error.getValue() + ")", error.getMessage());
    }

    @Test
    public void answerWithoutBodyFailsValidation() {
        ApiRequest request = new CheckVersionUpdateRequest();
        // RetCode_Ok with no body: the code alone does not make the answer valid.
        byte[] bytes = answer(request.getRequestName(), request.getRequestId(), RetCode.RetCode_Ok, "", null);
        assertEquals(RetCode.RetCode_InvalidPage_Error.getValue(), failure(request, bytes));
    }
}
