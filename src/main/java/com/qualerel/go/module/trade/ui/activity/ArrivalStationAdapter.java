/*
 * Adapts a list of station name strings for FilterAdapter, labelling each item with the string
 * itself and telling the base adapter that selection is single and may be cleared.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.content.Context;

import com.qualerel.go.module.trade.train.adapter.FilterAdapter;

import java.util.List;

class ArrivalStationAdapter extends FilterAdapter<String> {
	final TradeTrainSelectStationActivity activity;
	ArrivalStationAdapter(TradeTrainSelectStationActivity activity, Context context, List<String> list) {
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
