/*
 * Returns the background network session with its hostname verifier replaced, so certificates are
 * checked against a given host instead of the name in the request URL.
 */
package com.qualerel.httpdns;

import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.chain.ChainContext;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class HttpDnsClients {

    /**
     * @param host host name the server certificate is verified against
     */
    public static NetClient createClient(String host) {
        final NetClient client = ChainContext.getSession(ChainContext.Type.BACKGROUND);
        final HostnameVerifier defaultVerifier = client.getHttpTask().getDefaultHostnameVerifier();
        client.getHttpTask().setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                // The connection's hostname s is ignored; only host is passed to the session's
                // previous verifier.
                return defaultVerifier.verify(host, sslSession);
            }
        });
        return client;
    }

}
