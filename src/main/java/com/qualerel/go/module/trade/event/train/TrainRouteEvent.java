/*
 * Event holding two strings the dispatcher reads for type 5 from Bundle keys "0" and "1", in that
 * order.
 */
package com.qualerel.go.module.trade.event.train;

import com.qualerel.go.module.trade.event.TradeEvent;

/**
 * 线路信息
 * <p/>
 */
public final class TrainRouteEvent implements TradeEvent {

    public final String firstValue;
    public final String secondValue;

    public TrainRouteEvent(final String firstValue, final String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
