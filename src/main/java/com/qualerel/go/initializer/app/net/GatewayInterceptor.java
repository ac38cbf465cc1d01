/*
 * Watches request lifecycles for the network framework. Every start is passed to onRequestStart2,
 * but only failed requests whose service is a GatewayService reach onRequestEnd2. Neither hook has
 * a body.
 */
package com.qualerel.go.initializer.app.net;

import android.content.Context;

import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestSpec;
import com.qualerel.netframe.monitor.RequestMonitor;
import com.qualerel.netframe.monitor.RequestTrace;
import com.qualerel.netframe.serv.gateway.GatewayService;

public class GatewayInterceptor extends RequestMonitor {
    private final Context context;

    public GatewayInterceptor(Context context) {
        // Keeps the application context, so holding this monitor does not retain the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    private void onRequestStart2(RequestTrace trace) {
    }

    private void onRequestEnd2(RequestTrace trace) {
    }

    /**
     * Returns true only when trace, requester and service are all present and the service is a
     * GatewayService; any missing link gives false.
     */
    private boolean isGatewayRequest(RequestTrace trace) {
        if (trace == null) {
            return false;
        }

        NetRequest requester = trace.getRequester();
        if (requester == null) {
            return false;
        }

        RequestSpec spec = requester.getService();

        return spec != null && spec instanceof GatewayService;
    }

    @Override
    public void onRequestStart(RequestTrace trace) {
        // Unlike the error path, there is no gateway check here, so every request reaches the
        // hook.
        onRequestStart2(trace);
    }

    @Override
    public void onRequestError(RequestTrace trace) {
        if(isGatewayRequest(trace)) {
            onRequestEnd2(trace);
        }
    }
}
