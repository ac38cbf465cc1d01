/*
 * Event carrying the description of a business error returned by a successful request, posted for
 * type 2.
 */
package com.qualerel.go.module.trade.event;

/**
 * 网络请求成功，业务错误
 * <p/>
 */
public final class BizErrorEvent implements TradeEvent {

    public final String message;

    public BizErrorEvent(final String message) {
        this.message = message;
    }

}
