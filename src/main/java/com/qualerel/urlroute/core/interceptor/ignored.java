package com.qualerel.urlroute.core.interceptor;

/**
 * 占位标记：{@link com.qualerel.urlroute.annotation.RouteModule} 中表示该位置没有拦截器
 */
public abstract class ignored extends Interceptor {
}
