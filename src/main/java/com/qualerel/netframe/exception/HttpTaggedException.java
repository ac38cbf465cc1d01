/*
 * HttpException subtype that keeps a tag string next to the code and message passed to the parent.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

public class HttpTaggedException extends HttpException {

    private String tag;

    public HttpTaggedException(int code, String tag, String message) {
        super(code, message);
        this.tag = tag;
    }

}
