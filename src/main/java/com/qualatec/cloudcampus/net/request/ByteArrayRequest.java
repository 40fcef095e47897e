/*
 * Fetches a URL with an HTTP GET through Volley and hands the raw response body bytes to a
 * listener without decoding them. Volley first calls parseNetworkResponse on a worker thread, then
 * deliverResponse on the main thread, which forwards to the listener through notifyListener.
 */
package com.qualatec.cloudcampus.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 自定义的Response为byte数组的请求方式
 */
public class ByteArrayRequest extends Request<byte[]> {
	private final Response.Listener<byte[]> listener;
	private final String url;

	@Override
	protected void deliverResponse(byte[] response) {
		notifyListener(response);
	}

	public ByteArrayRequest(String url, Response.Listener<byte[]> listener) {
		super(Method.GET, url, null);
		this.listener = listener;
		this.url = url;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		return parseResponse(response);
	}

	/**
	 * Protected so a subclass can change how the bytes are delivered while keeping the same
	 * parsing path.
	 */
	protected void notifyListener(byte[] response) {
		listener.onResponse(response);
	}

	private Response<byte[]> parseResponse(NetworkResponse response) {
		// The body is passed on unchanged; parseCacheHeaders builds the cache entry from the
		// response headers, so Volley's cache rules apply to this request.
		return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
	}

}
