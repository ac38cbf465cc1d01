/*
 * Default request monitor whose three hooks do nothing; subclasses override them, and getInstance
 * returns a shared default instance.
 */
package com.qualerel.netframe.monitor;

/**
 * 通用网络请求监控类
 *
 */
public class RequestMonitor {

    private static RequestMonitor instance = new RequestMonitor();

    public static RequestMonitor getInstance() {
        return instance;
    }

    /**
     * 在每个网络请求开始时被立即调用
     */
    public void onRequestStart(RequestTrace trace) {
    }

    /**
     * 在请求抛出异常时被立即调用
     */
    public void onRequestError(RequestTrace trace) {

    }

    /**
     * 在每个网络请求结束（包括请求成功和失败）时被立即调用
     */
    public void onRequestEnd(RequestTrace trace) {
    }
}
