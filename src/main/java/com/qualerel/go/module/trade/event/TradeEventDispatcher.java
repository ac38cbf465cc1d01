/*
 * Maps an integer event type and a loosely typed payload to one TradeEvent subclass, then posts it
 * on greenrobot's default EventBus. Each type number fixes the class the payload is cast to, so a
 * mismatched payload throws ClassCastException. Types 4 and 5 expect a Bundle keyed by the strings
 * "0", "1" and "2". The dispatcher is a lazily created single instance that holds no state.
 */
package com.qualerel.go.module.trade.event;

import android.os.Bundle;

import com.qualerel.go.module.trade.event.address.AddressListEvent;
import com.qualerel.go.module.trade.event.address.AddressStationListEvent;
import com.qualerel.go.module.trade.event.address.SelectedAddressEvent;
import com.qualerel.go.module.trade.event.address.StationEvent;
import com.qualerel.go.module.trade.event.passenger.PassengerEvent;
import com.qualerel.go.module.trade.event.train.TrainQueryResultEvent;
import com.qualerel.go.module.trade.event.train.TrainRouteEvent;
import com.qualerel.go.module.trade.event.train.TrainTicketEvent;
import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.entity.QueryResultBean;
import com.qualerel.go.module.trade.entity.StationBean;
import com.qualerel.go.module.trade.entity.response.TradeAddressListResponseBody;
import com.qualerel.go.module.trade.entity.response.TradeAddressListStationResponseBody;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.netframe.entity.ErrorInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件分发器
 * <p/>
 */
public final class TradeEventDispatcher {
    private static class InstanceHolder {
        private static final TradeEventDispatcher INSTANCE = new TradeEventDispatcher();
    }

    private TradeEventDispatcher() {

    }

    /**
     * The nested holder class creates the instance the first time this is called.
     */
    public static TradeEventDispatcher getInstance() {
        return TradeEventDispatcher.InstanceHolder.INSTANCE;
    }

    /**
     * 事件分发，新的事件类在此处添加
     *
     * @param eventType 事件类型
     * @param obj       事件关联的参数对象
     */
    public void postEvent(final int eventType, final Object obj) {
        // An eventType outside 0 to 9 leaves this null, and that null is what gets posted.
        TradeEvent tradeEvent = null;
        if (eventType == 0) {
            // Only the response body's addresses list is forwarded; the rest of the body is
            // dropped.
            tradeEvent = new AddressListEvent(((TradeAddressListResponseBody) obj).addresses);
        }

        if (1 == eventType) {
            tradeEvent = new NetErrorEvent((ErrorInfo) obj);
        }

        if (2 == eventType) {
            tradeEvent = new BizErrorEvent((String) obj);
        }
        if (3 == eventType) {
            tradeEvent = new TrainQueryResultEvent((QueryResultBean) obj);
        }
        if (4 == eventType) {
            // Type 4 reads the schedule from "0", the ticket state from "1" and the price text
            // from "2". A key absent from the Bundle yields null for that field.
            TrainSchedule trainSchedule = (TrainSchedule) ((Bundle) obj).getSerializable("0");
            TicketState ticketState = (TicketState) ((Bundle) obj).getSerializable("1");
            String priceText = ((Bundle) obj).getString("2");
            tradeEvent = new TrainTicketEvent(trainSchedule, ticketState, priceText);
        }

        if (5 == eventType) {
            // Type 5 reads two strings from keys "0" and "1" and forwards them in that order.
            String open = ((Bundle) obj).getString("0");
            String close = ((Bundle) obj).getString("1");
            tradeEvent = new TrainRouteEvent(open, close);
        }

        if (6 == eventType) {
            TradeAddressListStationResponseBody body = (TradeAddressListStationResponseBody) obj;
            // Type 6 forwards both lists of a station response in one event.
            tradeEvent = new AddressStationListEvent(body.addresses, body.stationList);
        }

        if (7 == eventType) {
            tradeEvent = new StationEvent((StationBean) obj);
        }

        if (8 == eventType) {
            tradeEvent = new SelectedAddressEvent((AddressBean) obj);
        }

        if (9 == eventType) {
            Passenger12306 passenger12306 = (Passenger12306) obj;
            tradeEvent = new PassengerEvent(passenger12306);
        }

        // The type numbers differ, so at most one branch above sets tradeEvent before it is
        // posted.
        EventBus.getDefault().post(tradeEvent);
    }
}
