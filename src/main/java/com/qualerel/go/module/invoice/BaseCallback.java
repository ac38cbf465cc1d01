/*
 * Generic single-method callback that receives one value of type T.
 */
package com.qualerel.go.module.invoice;

public interface BaseCallback<T> {
    void execute(T t);
}
