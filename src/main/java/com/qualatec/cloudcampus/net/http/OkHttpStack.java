/*
 * A Volley HurlStack whose connections are opened through OkHttp's OkUrlFactory instead of the
 * platform URL handler, while request building and response reading stay with HurlStack. The
 * factory is fixed at construction, and a null factory is rejected at once.
 */
package com.qualatec.cloudcampus.net.http;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * OkHttp堆栈
 */
public class OkHttpStack extends HurlStack {

    private final OkUrlFactory urlFactory;

    public OkHttpStack() {
        this(new OkUrlFactory(new OkHttpClient()));
    }

    public OkHttpStack(OkHttpClient client) {
        this(new OkUrlFactory(client));
    }

    public OkHttpStack(OkUrlFactory urlFactory) {
        if (urlFactory == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.urlFactory = urlFactory;
    }

    @Override protected HttpURLConnection createConnection(URL url) throws IOException {
        final HttpURLConnection connection = urlFactory.open(url);
        return connection;
    }
}
