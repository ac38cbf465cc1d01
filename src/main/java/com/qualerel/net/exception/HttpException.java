/*
 * Checked exception that carries a numeric error code next to its message.
 */
package com.qualerel.net.exception;

public class HttpException extends Exception {

    private int mErrCode;

    public HttpException(int errCode){
        // The message is whatever ErrorCode returns for the same code.
        this(errCode, ErrorCode.getTipsBy(errCode));
    }

    public HttpException(int errCode, String tips){
        super(tips);
        this.mErrCode = errCode;
    }

    public HttpException(int errCode, String tips, Throwable throwable){
        super(tips, throwable);
        this.mErrCode = errCode;
    }

    public int getErrorCode(){
        return mErrCode;
    }
}
