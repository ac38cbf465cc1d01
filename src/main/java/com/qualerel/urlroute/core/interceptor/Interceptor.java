/*
 * Base class for one step of an InterceptorChain. intercept returns a status: 0 lets the chain
 * move straight on, and any other value holds the chain until this step calls next. The chain sets
 * queue on each instance it creates, and sets name and value on named ones.
 */
package com.qualerel.urlroute.core.interceptor;

import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;

// Interceptor
 /*
       pending   |    action      |     callback
       非空        block          next
       非空        interrupt      finish
       空         block/interrupt finish
        */
public abstract class Interceptor {
    @Deprecated
    public static final int FLAG_INTERCEPTOR_BLOCK = 1;
    @Deprecated
    public static final int FLAG_INTERCEPTOR_PASS = 0;
    @Deprecated
    public static final int FLAG_INTERCEPTOR_INTERRUPT = -1;

    public static final int STATUS_INTERCEPTOR_BLOCK = 1;
    public static final int STATUS_INTERCEPTOR_PASS = 0;
    public static final int STATUS_INTERCEPTOR_INTERRUPT = -1;

    String name;
    String value;
    InterceptorChain queue;


    public abstract int intercept(EventArgs uri, RouteRequest action);

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    /**
     * Resumes a held chain. After BLOCK it runs the next pending interceptor; after INTERRUPT it
     * only reports -1 to the callback.
     */
    public void next() {
        queue.proceed();
    }

}
