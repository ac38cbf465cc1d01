/*
 * HttpException subtype that also keeps a detail string; the two-argument constructor leaves the
 * detail null.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

public class HttpDetailException extends HttpException {
    private String detail; // 异常详情

    public HttpDetailException(int code, String message) {
        this(code, null, message);
    }

    public HttpDetailException(int code, String detail, String message) {
        super(code, message);
        this.detail = detail;
    }

}
