/*
 * Binds BaseHttpTask to OkHttp's Request, Response and Headers types and performs the network
 * call. Each task instance creates its own OKHttpEngine. get() sends through it and passes the
 * reply to unzip, and the timeout, hostname-verifier and SSL setters and getters read or change
 * that engine's OkHttp client. Subclasses supply the converters between these OkHttp types and the
 * library's own classes.
 */
package com.qualerel.net.impl.okhttp;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.RealResponseBody;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;
import com.qualerel.net.impl.BaseHttpTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okio.GzipSource;
import okio.Okio;

public abstract class OKHttpBaseTask extends BaseHttpTask<Request, Response, Headers, Headers> {

    private final OKHttpEngine mHttpEngine = new OKHttpEngine();

    @Override
    protected Response get(Request request) throws IOException {
        return unzip(mHttpEngine.request(request));
    }

    /**
     * When Content-Encoding is gzip in any letter case and a body exists, wraps the body's source
     * in a GzipSource and returns a rebuilt response. Any other response comes back as the same
     * object.
     */
    static Response unzip(final Response response) throws IOException {
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            if (response.body() != null) {
                GzipSource responseBody = new GzipSource(response.body().source());
                // Both headers are removed because they describe the compressed bytes, and a kept
                // Content-Length of 120 would misstate a body that inflates to 500 bytes.
                Headers strippedHeaders = response.headers().newBuilder()
                        .removeAll("Content-Encoding")
                        .removeAll("Content-Length")
                        .build();
                // This RealResponseBody is OkHttp's internal class, not
                // com.qualerel.net.RealResponseBody; it takes type and length from the stripped
                // headers, so the length becomes unknown.
                return response.newBuilder()
                        .headers(strippedHeaders)
                        .body(new RealResponseBody(strippedHeaders, Okio.buffer(responseBody)))
                        .build();
            }
        }
        return response;
    }

    @Override
    public void setConnectTimeout(long timeout, TimeUnit unit) {
        mHttpEngine.okHttpClient().setConnectTimeout(timeout, unit);
    }

    @Override
    public void setReadTimeout(long timeout, TimeUnit unit) {
        mHttpEngine.okHttpClient().setReadTimeout(timeout, unit);
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier){
        mHttpEngine.okHttpClient().setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public javax.net.ssl.HostnameVerifier getHostnameVerifier() {
        return mHttpEngine.okHttpClient().getHostnameVerifier();
    }

    @Override
    public javax.net.ssl.HostnameVerifier getDefaultHostnameVerifier(){
        // Returns OkHttp's own verifier instance whatever setHostnameVerifier was given.
        return OkHostnameVerifier.INSTANCE;
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory){
        mHttpEngine.okHttpClient().setSslSocketFactory(sslSocketFactory);
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return mHttpEngine.okHttpClient().getSslSocketFactory();
    }

    @Override
    public SSLSocketFactory getDefaultSSLSocketFactory() {
        // No default factory is provided here, so callers get null.
        return null;
    }
}
