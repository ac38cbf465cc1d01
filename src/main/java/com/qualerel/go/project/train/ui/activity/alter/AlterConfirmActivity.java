/*
 * Confirmation screen for moving a ticket to another train. It shows the original and new schedule
 * and the seat for the single passenger in the AlterInfo extra. On click it builds an
 * AlterSubmitReqBody and hands it to the presenter, which answers through AlterSubmitView. On
 * failure the message is shown in a dialog. On success the screen routes to the new order's detail
 * page and finishes.
 */
package com.qualerel.go.project.train.ui.activity.alter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.req.AlterSubmitReqBody;
import com.qualerel.go.project.train.entity.req.model.AlterModel;
import com.qualerel.go.project.train.entity.res.AlterSubmitResBody;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.alter.presenter.AlterSubmitPresenter;
import com.qualerel.go.project.train.ui.activity.alter.presenter.AlterSubmitView;
import com.qualerel.go.project.train.ui.fragment.fill.entity.AlterInfo;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.view.TrainScheduleLayout;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;

/**
 * 确认改签：原车票与新车票对照，提交改签后进入新订单详情（extra: alter_info）
 */
public class AlterConfirmActivity extends ActionBarTrainActivity<AlterModel, AlterSubmitPresenter> implements AlterSubmitView {

    TrainScheduleLayout mAlterTicketLayout;
    TrainScheduleLayout mOriginalTicketLayout;
    TextView mAlterPassengerNameTv;
    TextView mAlterPassengerSeatTv;
    TextView mOriginalPassengerNameTv;
    TextView mOriginalPassengerSeatTv;
    TextView mCarriageNoTv;
    TextView mTicketPriceTv;

    /**
     * Read once in init and used again by onClick, so a click assumes init has already run.
     */
    private AlterInfo alterInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.train_alter_confirm_activity;
    }

    @Override
    protected TrainView getViewContract() {
        return this;
    }

    @Override
    protected void init() {
        setTitle("确认改签");
        // The extra is required: the lines below dereference alterInfo, its alterTrainInfo and
        // alterPassenger without null checks.
        alterInfo = (AlterInfo) getIntent().getSerializableExtra("alter_info");
        mAlterTicketLayout.bindSchedule(alterInfo.alterTrainInfo);
        mOriginalTicketLayout.bindSchedule(alterInfo.originalTrainInfo);
        mAlterPassengerNameTv.setText(alterInfo.alterPassenger.passengerName);
        // Both name fields take alterPassenger's name, so the same passenger appears on both
        // sides.
        mOriginalPassengerNameTv.setText(alterInfo.alterPassenger.passengerName);
        TicketState ticket = alterInfo.alterTrainInfo.ticket;
        mAlterPassengerSeatTv.setText(ticket.seatCn);
        // The price text is the currency label followed by seatPrice exactly as stored, with no
        // formatting.
        mTicketPriceTv.setText(getString(R.string.label_rmb) + ticket.seatPrice);
        TicketState original = alterInfo.originalTrainInfo.ticket;
        // The original seat and carriage number are filled only when the original train has a
        // ticket. Otherwise those views keep their layout text.
        if (original != null) {
            mOriginalPassengerSeatTv.setText(original.seatCn);
            mCarriageNoTv.setText(original.CarNo);
        }
    }

    public void onClick(View view) {
        AlterSubmitReqBody reqBody = new AlterSubmitReqBody();
        // Train number, old order ids, query key, station states and city fields all come from
        // alterInfo. memberId comes from the stored account preferences.
        reqBody.trainNo = alterInfo.alterTrainInfo.trainNum;
        reqBody.oldOrderId = alterInfo.oldOrderId;
        reqBody.oldOrderSerialId = alterInfo.oldOrderSerialId;
        reqBody.tQueryKey = alterInfo.queryKey;
        reqBody.StartStationState = alterInfo.alterTrainInfo.fromType;
        reqBody.EndStationState = alterInfo.alterTrainInfo.toType;
        reqBody.IsChangeStation = alterInfo.isChangeStation;
        reqBody.fromCityPy = alterInfo.alterTrainInfo.fromCityPy;
        reqBody.toCityPy = alterInfo.alterTrainInfo.toCityPy;
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        // The account user name is sent only when logged in; otherwise UserName stays unset.
        if (AccountManager.getInstance().isLoggedIn()) {
            reqBody.UserName = AccountManager.getInstance().getAccount12306().userName;
        }
        AlterSubmitReqBody.Passenger passenger = new AlterSubmitReqBody.Passenger();
        passenger.OldpassengerId = alterInfo.alterPassenger.oldPassengerId;
        passenger.oldPassengerSerialId = alterInfo.alterPassenger.oldPassengerSerialId;
        passenger.seatClass = alterInfo.alterTrainInfo.ticket.seatCn;
        passenger.ticketPrice = alterInfo.alterTrainInfo.ticket.seatPrice;
        // The request always carries exactly one passenger, with the new train's seat class and
        // price.
        reqBody.passengers = new ArrayList<>();
        reqBody.passengers.add(passenger);
        // The dialog is shown before the request starts, and both callbacks below dismiss it.
        dialog.show();
        presenter.submitAlter(reqBody);
    }

    @Override
    public void onSubmitFailed(String code, String msg) {
        dialog.dismiss();
        DialogFactory.create(this, msg).setRightButtonText("确定").show();
    }

    @Override
    public void onSubmitSuccess(AlterSubmitResBody resBody) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("orderid", resBody.orderId);
        bundle.putString("orderserialid", resBody.orderSerialId);
        // backFlag 1 and the two new order ids go to the order detail route. finish removes this
        // screen, so going back from the detail page skips it.
        bundle.putInt("backFlag", 1);
        Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(bundle).start(this);
        finish();
    }
}
