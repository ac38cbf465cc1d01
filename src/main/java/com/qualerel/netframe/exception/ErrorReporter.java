package com.qualerel.netframe.exception;

import com.support.core.util.log.error.trace.ExceptionLogger;

/**
 * 错误上报类
 */
public class ErrorReporter {

    /**
     * Passes the exception straight to ExceptionLogger.a and catches nothing.
     */
    public static void report(Exception ex) {
        ExceptionLogger.printStackTrace(ex);
    }
}
