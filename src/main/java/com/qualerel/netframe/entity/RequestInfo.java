/*
 * Read-only view of a NetRequest that exposes its body and key, and the service name for gateway
 * services only.
 */
package com.qualerel.netframe.entity;

import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestSpec;
import com.qualerel.netframe.serv.gateway.GatewayService;

/**
 * 请求信息类
 */
public class RequestInfo {
    private final NetRequest mRequest;

    public RequestInfo(NetRequest req) {
        mRequest = req;
    }

    public <T> T getRequestContent() {
        // Unchecked cast; the caller's target type must match the stored body.
        return (T) mRequest.getBody();
    }

    public String getRequestKey() {
        return mRequest.getRequestKey();
    }

    public NetRequest getRequester() {
        return mRequest;
    }

    public String getServiceName() {
        RequestSpec spec = mRequest.getService();
        // Returns null for any spec that is not a GatewayService.
        return spec instanceof GatewayService ? ((GatewayService) spec).getServiceName() : null;
    }
}
