/*
 * Forwards a tap on a station row to TradeAddressStationAdapter.onStationClicked with the
 * StationBean captured at bind time, wrapped in the trace engine's enter and exit calls.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.trade.entity.StationBean;

@NBSInstrumented
final class StationClickListener implements View.OnClickListener {
    /**
     * Captured on each bind, so every row reports the bean it currently shows.
     */
    private final StationBean station;

    StationClickListener(StationBean station) {
        this.station = station;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TradeAddressStationAdapter.onStationClicked(station, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
