/*
 * Hook that replaces NetClient's default request building; a null result fails the call with error
 * -1.
 */
package com.qualerel.netframe.core;

import com.qualerel.net.RealRequest;
import com.qualerel.netframe.NetRequest;

/**
 * 由{@link NetRequest}构造出实际的http请求
 */
public abstract class RequestConfig {

    public abstract RealRequest buildRequest(NetRequest request);
}
