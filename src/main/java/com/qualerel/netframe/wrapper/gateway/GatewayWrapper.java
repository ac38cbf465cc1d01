/*
 * Configures the network pipeline for gateway calls. Requests are built by GatewayRequestFactory,
 * answers are handled by GatewayResponseHandler, and caching is driven by GatewayBodyBuilder.
 * checkRequest rejects non-gateway services, and attachConfig points TLS hostname checks at the
 * request's "host" header. The factory and the cache builder are static, so every wrapper instance
 * shares the same two objects.
 */
package com.qualerel.netframe.wrapper.gateway;

import android.os.Handler;
import android.text.TextUtils;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.core.RequestConfig;
import com.qualerel.netframe.environment.CacheEnvironment;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.wrapper.CallbackWrapper;
import com.qualerel.netframe.wrapper.RequestWrapper;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class GatewayWrapper extends RequestWrapper {
    static GatewayBodyBuilder bodyBuilder = new GatewayBodyBuilder();

    static GatewayRequestFactory requestFactory = new GatewayRequestFactory();

    /**
     * The verifier this wrapper last installed on its client's task, or null.
     */
    private HostnameVerifier hostVerifier;

    public GatewayWrapper() {
        // With no client given, the foreground session from ChainContext is used.
        this(ChainContext.getSession(ChainContext.Type.FOREGROUND));
    }

    public GatewayWrapper(NetClient session) {
        super(session);
    }

    @Override
    public RequestConfig getRequestConfig() {
        return requestFactory;
    }

    @Override
    public CallbackWrapper createCallback(NetRequest request, HotelRequestContext context, Handler handler) {
        return new GatewayResponseHandler(request, context, handler);
    }

    @Override
    public CacheEnvironment getEnvironment() {
        return bodyBuilder;
    }

    @Override
    protected void checkRequest(NetRequest request) throws HttpException {
        super.checkRequest(request);
        // GatewayRequestFactory.buildRequest casts the service to GatewayService, so other
        // services are refused here with code -1.
        if (!(request.getService() instanceof GatewayService)) {
            throw new HttpException(-1, "Please check the service ! It must be gateway service when use gateway-wrapper.");
        }
    }

    @Override
    protected void attachConfig(NetRequest request) {
        super.attachConfig(request);
        HttpTask task = getClient().getHttpTask();
        // A verifier is installed only when the task has none of its own. The one installed here
        // is replaced on each request, so every request is checked against its own host.
        if (task.getHostnameVerifier() == null || task.getHostnameVerifier() == hostVerifier) {
            RealHeaders headers = request.getService().getHeaders();
            // The task's default verifier is captured now and reused inside the new verifier, so
            // the certificate is checked against the header host with the default rules.
            final HostnameVerifier defaultVerifier = task.getDefaultHostnameVerifier();
            // Resetting to null first means a request without a "host" header clears the previous
            // request's verifier from the task.
            hostVerifier = null;
            if (headers != null) {
                final String host = headers.getHeader("host");
                // Without a "host" header, default hostname verification applies.
                if (!TextUtils.isEmpty(host)) {
                    // 以请求头中的host校验证书，而非实际连接的地址
                    hostVerifier = new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            return defaultVerifier.verify(host, sslSession);
                        }
                    };
                }
            }
            task.setHostnameVerifier(hostVerifier);
        }
    }
}
