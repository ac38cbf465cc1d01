/*
 * Owns one OkHttpClient and sends each request on the calling thread, blocking until the response
 * arrives. okHttpClient exposes that same client so its settings can be changed.
 */
package com.qualerel.net.impl.okhttp;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * OkHttp客户端的持有者，同步发送请求
 */
public class OKHttpEngine {

    private final OkHttpClient client = new OkHttpClient();

    public Response request(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    public OkHttpClient okHttpClient() {
        return client;
    }
}
