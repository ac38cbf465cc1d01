/*
 * Shows a grid of train-class filter choices built from a fixed list of four entries. Selection is
 * single-choice, and a chosen entry cannot be deselected. initView inflates the header, builds a
 * FilterAdapter over the shared items list, attaches the caller's listener, fills the list and
 * refreshes the grid. setChooseData selects the entry whose code equals a given string.
 */
package com.qualerel.go.module.trade.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.qualerel.go.R;
import com.qualerel.go.module.trade.train.adapter.FilterAdapter;
import com.qualerel.go.project.train.ui.activity.schedule.filter.model.TrainType;
import com.qualerel.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class TrainClassFilterView extends LinearLayout {

	private NoScrollGridView classGrid;
	/**
	 * The same list object is handed to the adapter, so loadItems fills it in place and
	 * notifyDataSetChanged then shows the entries.
	 */
	private List<TrainType> items = new ArrayList<>();
	public FilterAdapter<TrainType> adapter;
	private FilterAdapter.OnItemSelectListener listener;

	public TrainClassFilterView(Context context, FilterAdapter.OnItemSelectListener listener) {
		super(context);
		this.listener = listener;
		initView();
	}

	private void initView() {
		setOrientation(VERTICAL);
		inflate(getContext(), R.layout.trade_train_filter_header, this);
		classGrid = (NoScrollGridView) findViewById(R.id.gv_class);
		adapter =new FilterAdapter<TrainType>(getContext(), items, R.layout.trade_train_filter_item_white) {

			@Override
			protected String getLabel(TrainType item) {
				return item.name;
			}

			@Override
			protected boolean isSingleSelect() {
				return true;
			}

			@Override
			protected boolean canDeselect() {
				return false;
			}
		};

		classGrid.setAdapter(adapter);
		adapter.setOnItemSelectListener(listener);
		// The adapter is built before the list is filled, so the notifyDataSetChanged call that
		// follows is what makes the grid show the four entries.
		loadItems();
		adapter.notifyDataSetChanged();
	}

	private void loadItems() {
		items.clear();
		TrainType trainType = new TrainType();
		trainType.code="";
		trainType.name="全部";
		items.add(trainType);
		TrainType trainType1 = new TrainType();
		// The remaining codes are bracketed numbers "[1]" to "[3]", the values setChooseData
		// matches against.
		trainType1.code="[1]";
		trainType1.name="高铁";
		items.add(trainType1);
		TrainType trainType2 = new TrainType();
		trainType2.code="[2]";
		trainType2.name="动车";
		items.add(trainType2);
		TrainType trainType3 = new TrainType();
		trainType3.code="[3]";
		trainType3.name="其他";
		items.add(trainType3);
	}

	public void setChooseData(String trainType) {
		for(int i = 0 ; i < items.size();i++){
			TrainType trainTypes = items.get(i);
			// TextUtils.equals compares by content and treats two nulls as equal. Passing "[2]"
			// selects the entry labelled 动车, while a code with no match leaves the current
			// selection unchanged.
			if(TextUtils.equals(trainTypes.code, trainType)){
				List<TrainType> selectItems = new ArrayList<>();
				selectItems.add(trainTypes);
				// The selection is replaced with a one-element list, and break stops at the first
				// match.
				adapter.setSelectedItems(selectItems);
				break;
			}
		}
	}
}
