/*
 * Checked exception for failed file update steps, carrying a numeric code with the message.
 */
package com.qualerel.rn.update.exception;

/* 文件操作过程中的错误 */
public class FileOperateException extends Exception {
    private int code;

    public FileOperateException(String message, int code) {
        super(message);
        this.code = code;
    }
}
