/*
 * Checked exception carrying only a message, thrown when unpacking fails.
 */
package com.qualerel.rn.update.exception;

/* 解压文件异常 */
public class UnzipException extends Exception {
    public UnzipException(String message) {
        super(message);
    }
}
