/*
 * Event carrying the address list from an address response. The dispatcher builds it for type 0,
 * and the list is stored as passed.
 */
package com.qualerel.go.module.trade.event.address;

import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.event.TradeEvent;

import java.util.List;

/**
 * 地址列表
 * <p/>
 */
public final class AddressListEvent implements TradeEvent {
    public final List<AddressBean> addresses;

    public AddressListEvent(final List<AddressBean> addresses) {
        this.addresses = addresses;
    }
}
