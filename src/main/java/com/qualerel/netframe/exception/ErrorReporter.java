package com.qualerel.netframe.exception;

import com.b.a.a.a.a.a.a_2;

/**
 * 错误上报类
 */
public class ErrorReporter {

    /**
     * Passes the exception straight to a_2.a and catches nothing.
     */
    public static void report(Exception ex) {
        a_2.a(ex);
    }
}
