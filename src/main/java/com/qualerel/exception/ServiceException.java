/*
 * Carries an int code along with the usual message and cause, and keeps its own copy of the
 * message for getDetail.
 */
package com.qualerel.exception;

public class ServiceException extends Exception {
    private int code;
    private String message;

    public ServiceException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ServiceException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    /**
     * This form leaves the stored message null, so getDetail returns null even though getMessage,
     * via super(cause), gives the cause's text.
     */
    public ServiceException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public String getDetail() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
