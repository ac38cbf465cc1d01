/*
 * Unchecked exception that ChainContext throws when the provider or any of its parts is null.
 */
package com.qualerel.netframe.chain;

/**
 * 异常描述类：保证入口设置
 *
 */
public class ChainNotSetException extends RuntimeException {

    public ChainNotSetException() {
        super("Use gateway business , the chains must be not null!");
    }
}
