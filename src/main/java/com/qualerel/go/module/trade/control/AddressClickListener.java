/*
 * Carries one address and, on click, hands it to TradeAddressListControl.onAddressClick. That call
 * is wrapped between the trace engine's enter and exit calls.
 */
package com.qualerel.go.module.trade.control;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.trade.entity.AddressBean;

/**
 * 地址监听器
 * <p/>
 */
@NBSInstrumented
final class AddressClickListener implements View.OnClickListener {

    private final AddressBean address;

    AddressClickListener(final AddressBean address) {
        this.address = address;
    }


    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This becomes a type 8 event, so subscribers receive a SelectedAddressEvent holding this
        // address.
        TradeAddressListControl.onAddressClick(address, v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
