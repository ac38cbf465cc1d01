/*
 * Concrete gateway service with no behaviour of its own; everything comes from
 * AbstractGatewayService built from the given parameters.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.serv.gateway.AbstractGatewayService;
import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 网关服务：由{@link GatewayParams}（服务码、api、缓存设置）构造
 */
public class ServiceRequest extends AbstractGatewayService {

    public ServiceRequest(GatewayParams params) {
        super(params);
    }
}
