/*
 * Request executor that wraps a NetClient. Each request is validated, given the subclass's
 * RequestConfig, and then either run synchronously or queued with a subclass-built
 * CallbackWrapper. Asynchronous callbacks are posted to a Handler on the main looper, and the key
 * returned by executeAsync can be passed to cancelRequest.
 */
package com.qualerel.netframe.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.environment.CacheEnvironment;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.core.RequestConfig;

/**
 * 请求包装器
 */
public abstract class RequestWrapper implements RequestExecutor {

    private final NetClient client;
    private final Handler handler;

    public RequestWrapper(NetClient client) {
        this.client = client;
        // getEnvironment is called while this constructor runs, before subclass constructors
        // finish, so implementations must not rely on the subclass's own fields.
        this.client.setEnvironment(getEnvironment());
        handler = new Handler(Looper.getMainLooper());
    }

    public abstract CacheEnvironment getEnvironment();

    @Override
    public void setBaseUrl(String baseUrl) {
        client.setBaseUrl(baseUrl);
    }

    @Override
    public void cancelRequest(String requestKey) {
        client.cancel(requestKey);
    }

    @Override
    public RealResponse execute(NetRequest request) throws HttpException {
        checkRequest(request);
        attachConfig(request);
        return client.newCall(request).execute();
    }

    @Override
    public String executeAsync(final NetRequest request, HotelRequestContext listener) {
        // The callback is created before validation, so a rejected request can still be reported
        // to the listener.
        CallbackWrapper callbackWrapper = createCallback(request, listener, handler);
        try {
            checkRequest(request);
            attachConfig(request);
            client.newCall(request).enqueue(callbackWrapper);
            return request.getRequestKey();
        } catch (HttpException e) {
            // The error is posted to the listener, and null is returned in place of a request key.
            callbackWrapper.notifyError(e);
            return null;
        }
    }

    public abstract CallbackWrapper createCallback(NetRequest request, HotelRequestContext listener, Handler handler);

    /**
     * 默认的参数检查
     *
     * @param request 请求对象
     */
    protected void checkRequest(NetRequest request) throws HttpException {
        if (request == null || request.getService() == null) {
            // Error code -1 covers both a null request and a request without a service.
            throw new HttpException(-1, "Please check the requester & service ! It can't be null !");
        }
    }

    public NetClient getClient() {
        return client;
    }

    public abstract RequestConfig getRequestConfig();

    protected void attachConfig(NetRequest request) {
        request.setConfig(getRequestConfig());
    }
}
