/*
 * Event bundling a schedule, a ticket state and a note, built by the dispatcher for type 4 from a
 * Bundle. Any of the three may be null if its key was absent.
 */
package com.qualerel.go.module.trade.event.train;

import com.qualerel.go.module.trade.event.TradeEvent;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;

/**
 * 12306余票
 * <p/>
 */
public final class TrainTicketEvent implements TradeEvent {

    public final TrainSchedule schedule;
    public final TicketState ticketState;
    /**
     * Holds the string the dispatcher reads under key "2", which it names priceText.
     */
    public final String note;

    public TrainTicketEvent(final TrainSchedule ts, final TicketState ticketState, final String note) {
        this.schedule = ts;
        this.ticketState = ticketState;
        this.note = note;
    }
}
