/*
 * Maps the negative HttpException codes used by the networking layer to short English tips.
 */
package com.qualerel.net.exception;

/**
 * 错误码对应的提示
 */
public class ErrorCode {

    public static String getTipsBy(int errCode) {
        switch (errCode) {
            case -1:
                return "request invalid";
            case -2:
                return "socket timeout";
            case -3:
                return "io error";
            case -4:
                return "request canceled";
            case -50:
                return "network unavailable";
            // Unknown codes fall back to their number, e.g. 7 gives "error code : 7".
            default:
                return "error code : " + errCode;
        }
    }
}
