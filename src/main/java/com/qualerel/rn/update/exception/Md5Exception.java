/*
 * Checked exception thrown when a downloaded archive fails its MD5 check.
 */
package com.qualerel.rn.update.exception;

/* 标记文件md5下载错误 */
public class Md5Exception extends Exception {

    public Md5Exception(String message) {
        super(message);
    }
}
