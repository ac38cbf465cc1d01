/*
 * Turns a numeric result into a callback: type 0 passes extra to onSuccess, and any other type
 * calls onError with extra.toString().
 */
package com.qualerel.urlroute.result;

/**
 * 结果回调
 */
public abstract class ResultCallback {

    public abstract void onSuccess(Object cb_Raw);

    public abstract void onError(int errorType, String errorInfo);

    public void dispatch(int type, Object extra) {
        switch (type) {
            case 0:
                onSuccess(extra);
                break;
            default:
                onError(type, extra.toString());
                break;
        }
    }
}
