/*
 * HttpException subtype built from a code and a message, both passed to the parent constructor.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

public class HttpCodeException extends HttpException {

    private int retryCount = 0;

    public HttpCodeException(int code, String message) {
        super(code, message);
        retryCount = 0;
    }
}
