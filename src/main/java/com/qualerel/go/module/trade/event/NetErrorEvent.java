/*
 * Event wrapping the ErrorInfo of a request that failed at the network level, built by the
 * dispatcher for type 1.
 */
package com.qualerel.go.module.trade.event;

import com.qualerel.netframe.entity.ErrorInfo;

/**
 * 网络请求失败
 * <p/>
 */
public final class NetErrorEvent implements TradeEvent {

    public final ErrorInfo errorInfo;

    public NetErrorEvent(final ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

}
