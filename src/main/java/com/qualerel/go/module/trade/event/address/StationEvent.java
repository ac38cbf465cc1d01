/*
 * Event carrying one station, built by the dispatcher for type 7. The constructor parameter is
 * named address but fills the station field.
 */
package com.qualerel.go.module.trade.event.address;

import com.qualerel.go.module.trade.entity.StationBean;
import com.qualerel.go.module.trade.event.TradeEvent;

/**
 * 车站信息
 */
public final class StationEvent implements TradeEvent {
    public final StationBean station;

    public StationEvent(final StationBean address) {
        this.station = address;
    }
}
