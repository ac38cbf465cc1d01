/*
 * Maps each preset verification mode to an Interceptor class; interceptor() creates a new instance
 * of that class on every call.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.netframe.serv.Interceptor;
import com.qualerel.netframe.serv.interceptor.JaqSessionInterceptor;
import com.qualerel.netframe.serv.interceptor.SessionInterceptor;

/**
 * 预设验证方式
 */
public enum Certification {

    SESSION(SessionInterceptor.class),
    SESSION_JAQ(JaqSessionInterceptor.class);

    private final Class<? extends Interceptor> interceptor;

    Certification(Class<? extends Interceptor> interceptor) {
        this.interceptor = interceptor;
    }

    public Interceptor interceptor() {
        Interceptor ret = null;
        try {
            // Needs a public no-argument constructor. If reflection throws, null is returned, and
            // through GatewayService, BaseService then falls back to DefaultInterceptor.
            ret = interceptor.newInstance();
        } catch (Exception e) {
        }
        return ret;
    }
}
