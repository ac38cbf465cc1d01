/*
 * Event carrying one chosen passenger, built by the dispatcher for type 9 from a Passenger12306
 * payload stored as passed.
 */
package com.qualerel.go.module.trade.event.passenger;

import com.qualerel.go.module.trade.event.TradeEvent;
import com.qualerel.go.project.train.entity.obj.Passenger12306;

/**
 * 选择乘车人
 * <p/>
 */
public final class PassengerEvent implements TradeEvent {
    public final Passenger12306 passenger;

    public PassengerEvent(final Passenger12306 passenger12306) {
        this.passenger = passenger12306;
    }
}
