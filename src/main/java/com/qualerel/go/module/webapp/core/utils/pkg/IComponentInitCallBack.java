/*
 * Reports the outcome of the built-in offline package check as one of three statuses.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

/**
 * 内置离线包预检结果回调
 */
public interface IComponentInitCallBack {

    enum EStatus {
        _success, _fail, _downNetLimit
    }

    void onResult(EStatus status);
}
