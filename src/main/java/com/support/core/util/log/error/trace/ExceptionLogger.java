/*
 * Both methods do the same thing: they print the throwable's stack trace to standard error. A null
 * argument throws.
 */
package com.support.core.util.log.error.trace;

/**
 * 异常输出：打印异常堆栈
 */
public class ExceptionLogger {

    public static void log(Throwable e) {
        e.printStackTrace();
    }

    public static void printStackTrace(Throwable e) {
        e.printStackTrace();
    }
}
