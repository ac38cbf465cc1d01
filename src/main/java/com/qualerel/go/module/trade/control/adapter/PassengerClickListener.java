/*
 * Forwards a tap on a passenger row to PlaceOrderPassengerAdapter.onPassengerClicked with the
 * Passenger12306 captured when the row was bound, between the trace engine's enter and exit calls.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.project.train.entity.obj.Passenger12306;

@NBSInstrumented
final class PassengerClickListener implements View.OnClickListener {
    /**
     * Fixed for this listener; bindPassenger installs a new listener on each bind, so a recycled
     * row reports its current passenger.
     */
    private final Passenger12306 passenger;

    PassengerClickListener(Passenger12306 passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        PlaceOrderPassengerAdapter.onPassengerClicked(passenger, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
