/*
 * Single-method callback that delivers an asynchronous result, such as a script evaluation value.
 */
package com.qualerel.go.module.webapp.core.controller.state;

public interface ResultCallback<T> {
    void onResult(T result);
}
