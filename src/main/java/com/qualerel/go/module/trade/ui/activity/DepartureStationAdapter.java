/*
 * Adapts departure station name strings for FilterAdapter. Each item is labelled with the string
 * itself, and the base adapter is told that only one item is selected at a time and that a
 * selection may be cleared.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.content.Context;

import com.qualerel.go.module.trade.train.adapter.FilterAdapter;

import java.util.List;

class DepartureStationAdapter extends FilterAdapter<String> {
	final TradeTrainSelectStationActivity activity;
	DepartureStationAdapter(TradeTrainSelectStationActivity activity, Context context, List<String> list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	protected String getLabel(String model) {
		return model;
	}

	@Override
	protected boolean isSingleSelect() {
		return true;
	}

	@Override
	protected boolean canDeselect() {
		return true;
	}
};
