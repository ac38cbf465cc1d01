/*
 * Process-wide store of interceptor classes used to build chains. It holds an ordered list whose
 * classes join every chain, and a name-to-class map that a request's named entries select from.
 * InterceptorChain reads both fields directly within the package.
 */
package com.qualerel.urlroute.core.interceptor;

import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拦截使用的注册表
 */
public class InterceptorRegistry {

    final List<Class<? extends Interceptor>> interceptors = new ArrayList<>();
    final HashMap<String, Class<? extends Interceptor>> namedInterceptors = new HashMap<>();

    private InterceptorRegistry() {
    }

    public static InterceptorRegistry getInstance() {
        return RegistryHolder.instance;
    }

    public InterceptorChain createChain(EventArgs uri, RouteRequest action, InterceptorCallback tailor) {
        return new InterceptorChain(this, uri, action, tailor);
    }

    public Class<? extends Interceptor> findInterceptor(String name) {
        return namedInterceptors.containsKey(name) ? namedInterceptors.get(name) : null;
    }

    /**
     * Registering the same class twice puts two instances of it into every chain.
     */
    public void register(Class<? extends Interceptor> t) {
        interceptors.add(t);
    }

    /**
     * The first registration of a name wins, and later ones are ignored.
     */
    public void registerNamed(String name, Class<? extends Interceptor> t) {
        if (!namedInterceptors.containsKey(name)) {
            namedInterceptors.put(name, t);
        }
    }

    private static class RegistryHolder {
        final static InterceptorRegistry instance = new InterceptorRegistry();
    }

}
