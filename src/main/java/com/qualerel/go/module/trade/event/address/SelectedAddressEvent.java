/*
 * Event carrying the address the user tapped, built for type 8 when AddressClickListener calls
 * onAddressClick.
 */
package com.qualerel.go.module.trade.event.address;

import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.event.TradeEvent;

/**
 * 选中地址
 * <p/>
 */
public final class SelectedAddressEvent implements TradeEvent {

    public final AddressBean address;

    public SelectedAddressEvent(final AddressBean address) {
        this.address = address;
    }
}
