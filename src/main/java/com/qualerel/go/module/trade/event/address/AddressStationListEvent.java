/*
 * Event carrying both the address list and the station list from one station response. The
 * dispatcher builds it for type 6, which requestStations posts on success.
 */
package com.qualerel.go.module.trade.event.address;

import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.entity.StationBean;
import com.qualerel.go.module.trade.event.TradeEvent;

import java.util.List;

/**
 * 地址与车站列表
 * <p/>
 */
public final class AddressStationListEvent implements TradeEvent {
    public final List<AddressBean> addresses;
    public final List<StationBean> stations;

    public AddressStationListEvent(final List<AddressBean> addresses, final List<StationBean> stations) {
        this.addresses = addresses;
        this.stations = stations;
    }
}
