/*
 * Checked exception carrying only a message, wrapping upgrade XML parse failures.
 */
package com.qualerel.rn.update.exception;

/* 标记解析xml的程序错误 */
public class XmlException extends Exception {
    public XmlException(String message) {
        super(message);
    }
}
