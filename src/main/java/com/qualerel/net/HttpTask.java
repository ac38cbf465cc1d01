/*
 * Contract for a transport that sends one RealRequest synchronously and returns a RealResponse,
 * failing with HttpException. Callers can set connect and read timeouts separately and replace the
 * hostname verifier and SSL socket factory. The getDefault variants expose the implementation's
 * built-in verifier and factory next to the current ones.
 */
package com.qualerel.net;

import com.qualerel.net.exception.HttpException;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * http任务：把{@link RealRequest}发出去，返回{@link RealResponse}
 */
public interface HttpTask {

    RealResponse execute(RealRequest request) throws HttpException;

    void setConnectTimeout(long timeout, TimeUnit unit);

    void setReadTimeout(long timeout, TimeUnit unit);

    void setHostnameVerifier(HostnameVerifier hostnameVerifier);

    HostnameVerifier getHostnameVerifier();

    HostnameVerifier getDefaultHostnameVerifier();

    void setSSLSocketFactory(SSLSocketFactory sslSocketFactory);

    SSLSocketFactory getSSLSocketFactory();

    SSLSocketFactory getDefaultSSLSocketFactory();
}
