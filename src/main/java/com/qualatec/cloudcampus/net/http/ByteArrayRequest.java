/*
 * Wraps an ApiRequest as a Volley POST whose body is the request's encoded bytes; the raw response
 * bytes go to a success listener. The URL comes from NetConfig2 when the request is constructed,
 * and so do the default timeout and retry values. The convenience constructors send results back
 * into the ApiRequest: responses to handleResponse and failures to notifyError with a network
 * return code. A timeout also calls NetConfig2.changeToHttp, which can change the URL later
 * requests use.
 */
package com.qualatec.cloudcampus.net.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.NetConfig2;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.thrift.common.RetCode;

import logging.core.Logger;

/**
 * 把二进制Thrift请求封装成Volley请求
 */
public class ByteArrayRequest extends Request<byte[]> {
    private Response.Listener<byte[]> successListener = null;
    private ApiRequest payloadSource = null;
    /**
     * Zero means the body has not been built yet; after the first getBody call it holds the
     * request id that retries reuse.
     */
    private int requestSeq = 0;

    @Override
    protected void deliverResponse(byte[] response) {
        notifySuccess(response);
    }

    private ByteArrayRequest(String url, int method, int timeoutMs,
                            ApiRequest payloadSource,
                            Response.Listener<byte[]> successListener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // A zero or negative timeout falls back to the 10-second default.
        if (timeoutMs <= 0) {
            timeoutMs = NetConfig2.defaultTimeout;
        }
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, NetConfig2.maxRetries, NetConfig2.backoffMultiplier));
        this.successListener = successListener;
        this.payloadSource = payloadSource;
    }

    public ByteArrayRequest(ApiRequest payloadSource, Response.Listener<byte[]> successListener, Response.ErrorListener errorListener) {
        // Passing 0 makes the private constructor use the default timeout.
        this(NetConfig2.getNetEnvironment(), Method.POST, 0, payloadSource, successListener, errorListener);
    }

    public ByteArrayRequest(final ApiRequest payloadSource, int timeout) {
        this(NetConfig2.getNetEnvironment(), Method.POST, timeout, payloadSource, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                if (payloadSource != null) {
                    payloadSource.handleResponse(null, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (payloadSource != null) {
                    // Only a missing connection maps to the no-network code; every other Volley
                    // error, timeouts included, is reported as a generic network error.
                    if (error instanceof NoConnectionError) {
                        payloadSource.notifyError(null, ResourceUtils.getString(R.string.retcode_no_network),
                                RetCode.RetCode_NoNetwork);
                    } else {
                        payloadSource.notifyError(null, ResourceUtils.getString(R.string.retcode_network_error),
                                RetCode.RetCode_NetworkError);
                    }
                    // This check runs after notifyError, so the caller hears of the failure before
                    // the shared URL can change.
                    if (error instanceof TimeoutError) {
                        Logger.debug("request timeout");
                        NetConfig2.changeToHttp();
                    }
                }
            }
        });
    }

    public ByteArrayRequest(ApiRequest payloadSource) {
        this(payloadSource, NetConfig2.defaultTimeout);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Volley may call getBody again on retry, and keeping the first id means a retried request
        // encodes the same sequence number.
        if (requestSeq == 0) {
            requestSeq = payloadSource.getRequestId();
            Logger.debug("getBody():" + requestSeq);
        } else {
            Logger.debug("retry:" + requestSeq);
        }
        return payloadSource == null
                ? super.getBody()
                : payloadSource.encodeRequest(requestSeq);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
        // The body is passed through as is, and decoding is left to the listener.
        return Response.success(networkResponse.data, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    /**
     * Reached through deliverResponse; the listener given at construction must not be null.
     */
    protected void notifySuccess(byte[] response) {
        successListener.onResponse(response);
    }
}
