/*
 * Runs a request's interceptors one at a time and reports the outcome to an InterceptorCallback.
 * The constructor builds the list in order: first the valid named interceptors the request lists
 * that the registry knows, then one fresh instance of each globally registered class. A class that
 * cannot be instantiated is logged and skipped. proceed removes and runs the head of the list, and
 * the status it returns decides whether the chain continues, waits for next, or finishes.
 */
package com.qualerel.urlroute.core.interceptor;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.urlroute.validation.Validator;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.urlroute.parse.entity.BridgeInterceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain {
    private final RouteRequest params;
    private final EventArgs uri;
    /**
     * Consumed from the front by runCurrent, so an interceptor stays here only until it runs.
     */
    private final List<Interceptor> pending;
    private final InterceptorCallback callback;
    private final InterceptorRegistry registry;
    /**
     * Holds the last status returned, not a position. finish reports this value to the callback.
     */
    private int index = 0;

    InterceptorChain(InterceptorRegistry registry, EventArgs args, RouteRequest data, InterceptorCallback callback) {
        this.params = data;
        this.uri = args;
        this.registry = registry;
        this.callback = callback;
        this.pending = new ArrayList<>();
        // interceptors named by the request
        List<BridgeInterceptor> items = data.getInterceptors();
        int len = items == null ? 0 : items.size();
        if (len != 0) {
            for (int i = 0; i < len; i++) {
                BridgeInterceptor action = items.get(i);
                if (Validator.isAllValid(action)) {
                    try {
                        String name = action.getName();
                        String value = action.getValue();
                        // Names that the registry does not know are skipped without any log.
                        Class<? extends Interceptor> clz = registry.findInterceptor(name);
                        if (clz != null) {
                            Interceptor bridgeAction = clz.newInstance();
                            bridgeAction.name = name;
                            bridgeAction.value = value;
                            bridgeAction.queue = this;
                            this.pending.add(bridgeAction);
                        }
                    } catch (IllegalAccessException e) {
                        ExceptionLogger.log(e);
                    } catch (InstantiationException e) {
                        ExceptionLogger.log(e);
                    }
                }
            }
        }
        // globally registered interceptors
        List<Class<? extends Interceptor>> zitems = registry.interceptors;
        len = zitems == null ? 0 : zitems.size();
        for (int i = 0; i < len; i++) {
            try {
                Interceptor bridgeAction = zitems.get(i).newInstance();
                bridgeAction.queue = this;
                this.pending.add(bridgeAction);
            } catch (InstantiationException e) {
                ExceptionLogger.log(e);
            } catch (IllegalAccessException e) {
                ExceptionLogger.log(e);
            }
        }
    }

    private int runCurrent() {
        Interceptor eva = null;
        if (pending != null && !pending.isEmpty()) {
            eva = pending.remove(0);
        }
        // An empty list counts as status 0, meaning pass.
        return eva == null ? 0 : eva.intercept(uri, params);
    }

    private void finish() {
        if (callback != null) callback.onComplete(index);
    }

    /**
     * Example with statuses [0, 1, 0]: the first passes and recursion runs the second. The second
     * returns 1, so proceed returns. When that interceptor calls next, the third runs, returns 0
     * with nothing left, and the callback gets 0. A -1 stops the chain, and the callback receives
     * -1 only once next is called.
     */
    public void proceed() {
        if (index == -1) {
            finish();
        } else {
            index = runCurrent();
            if (index == 0) {
                if (this.pending.isEmpty()) {
                    finish();
                } else {
                    // Each consecutive passing interceptor adds one level of recursion.
                    proceed();
                }
            }
        }
    }
}
