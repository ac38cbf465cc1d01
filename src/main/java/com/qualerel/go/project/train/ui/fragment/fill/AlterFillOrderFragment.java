/*
 * Shows the passenger and phone of an existing order being altered, and forwards a chosen
 * replacement train to the confirm screen. initViews reads an AlterInfo from the hosting
 * activity's intent extra "alter_info" and fills the four bound views from it. submitAlterOrder
 * copies the selected schedule and ticket into that same object and routes to
 * TrainBridge.ALTER_CONFIRM with it in a bundle. If the extra is absent, nothing is shown and
 * submitAlterOrder does nothing beyond its ticket check.
 */
package com.qualerel.go.project.train.ui.fragment.fill;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.frame.fragment.BaseFragment;
import com.qualerel.go.project.train.ui.fragment.fill.entity.AlterInfo;
import com.qualerel.go.project.train.ui.fragment.fill.entity.SimpleTrainInfo;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.R;
import com.qualerel.urlroute.Router;

public class AlterFillOrderFragment extends BaseFragment {
	@BindView(R.id.passengerName_tv)
	TextView mPassengerNameTv;
	@BindView(R.id.passengerType_tv)
	TextView mPassengerTypeTv;
	@BindView(R.id.passport_tv)
	TextView mPassportTv;
	@BindView(R.id.phone_number_tv)
	TextView mPhoneTv;

	/**
	 * Set once in initViews. submitAlterOrder changes it in place, so a second submit overwrites
	 * the previous queryKey and train info.
	 */
	private AlterInfo alterInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.train_alter_fill_order_fragment;
	}

	private void loadOriginalInfo() {
		// getSerializableExtra yields null when the extra is missing, and showOriginalInfo and
		// submitAlterOrder both check for that.
		alterInfo = (AlterInfo) getActivity().getIntent().getSerializableExtra("alter_info");
	}

	private void showOriginalInfo() {
		if (alterInfo != null) {
			mPhoneTv.setText(alterInfo.phoneNum);
			AlterInfo.AlterPassenger p = alterInfo.alterPassenger;
			mPassengerNameTv.setText(p.passengerName);
			switch (p.passengerType) {
				case "1" :
					mPassengerTypeTv.setText("");
					break;
				case "5" :
					mPassengerTypeTv.setText("");
					break;
				default :
					mPassengerTypeTv.setText("");
					break;
			}
			mPassportTv.setText(p.EnCno);

		}
	}

	public void submitAlterOrder(TrainSchedule trainSchedule, String queryKey, TicketState ticketState) {
		// A missing ticket stops the submit with a toast before alterInfo is touched.
		if (ticketState == null) {
			ToastUtils.showToast("");
			return;
		}

		if (alterInfo != null) {
			alterInfo.queryKey = queryKey;
			alterInfo.alterTrainInfo = new SimpleTrainInfo();

			alterInfo.alterTrainInfo.trainNum = trainSchedule.trainNum;
			alterInfo.alterTrainInfo.fromTime = trainSchedule.fromTime;
			alterInfo.alterTrainInfo.toTime = trainSchedule.toTime;
			alterInfo.alterTrainInfo.usedTime = trainSchedule.usedTime;

			// The station fields take the schedule's city values, and the pinyin and station type
			// are copied alongside them.
			alterInfo.alterTrainInfo.fromStation = trainSchedule.fromCity;
			alterInfo.alterTrainInfo.toStation = trainSchedule.toCity;

			alterInfo.alterTrainInfo.fromCityPy = trainSchedule.fromCityPy;
			alterInfo.alterTrainInfo.toCityPy = trainSchedule.toCityPy;
			alterInfo.alterTrainInfo.fromType = trainSchedule.fromType;
			alterInfo.alterTrainInfo.toType = trainSchedule.toType;
			alterInfo.alterTrainInfo.ticket = ticketState;

			Bundle bundle = new Bundle();
			bundle.putSerializable("alter_info", alterInfo);
			Router.bundleRoute(TrainBridge.ALTER_CONFIRM).putBundle(bundle).start(getContext());

		}
	}

	@Override
	protected void initViews() {
		loadOriginalInfo();
		showOriginalInfo();
	}
}
