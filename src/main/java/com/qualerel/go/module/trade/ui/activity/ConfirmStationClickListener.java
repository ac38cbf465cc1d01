/*
 * Handles the confirm tap on the station picker. It reads the current selections from the
 * activity's departure and arrival adapters, broadcasts them as event 5 through the trade event
 * dispatcher, then hands them back to the caller as the activity result and closes the screen.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.trade.event.TradeEventDispatcher;

import java.util.List;

@NBSInstrumented
class ConfirmStationClickListener implements View.OnClickListener {
	final TradeTrainSelectStationActivity activity;

	ConfirmStationClickListener(TradeTrainSelectStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		List<String> fromList = activity.departureAdapter.getSelectedItems();
		List<String> toList = activity.arrivalAdapter.getSelectedItems();

		// Only the first selected item of each list is used, under key "0" for departure and "1"
		// for arrival. An empty selection leaves that key out of the bundle rather than storing
		// null.
		Bundle bundle = new Bundle();
		if (fromList != null && !fromList.isEmpty()) {
			bundle.putString("0", fromList.get(0));
		}
		if (toList != null && !toList.isEmpty()) {
			bundle.putString("1", toList.get(0));
		}

		TradeEventDispatcher.getInstance().postEvent(5, bundle);

		Intent data = new Intent();
		if (fromList.size() > 0) {
			data.putExtra("from_station", fromList.get(0));
		}
		if (toList.size() > 0) {
			data.putExtra("to_station", toList.get(0));
		}
		// The result is set before finish so that the caller receives the extras.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
