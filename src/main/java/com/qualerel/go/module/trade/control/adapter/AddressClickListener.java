/*
 * Forwards a tap on an address row to TradeAddressListAdapter.onAddressClicked with the
 * AddressBean captured when the row was bound. The call is wrapped in the trace engine's enter and
 * exit calls.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.trade.entity.AddressBean;

@NBSInstrumented
final class AddressClickListener implements View.OnClickListener {
    private final AddressBean address;

    AddressClickListener(AddressBean address) {
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        // Enter comes before the forward and exit after it, so the traced span covers the event
        // post.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TradeAddressListAdapter.onAddressClicked(address, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
