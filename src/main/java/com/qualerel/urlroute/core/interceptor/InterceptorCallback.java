package com.qualerel.urlroute.core.interceptor;

/**
 * Receives 0 when every interceptor passed, or -1 after an interrupt.
 */
public interface InterceptorCallback {
    /**
     * Called when the interceptor chain finishes, with its final status.
     */
    void onComplete(int status);


}
