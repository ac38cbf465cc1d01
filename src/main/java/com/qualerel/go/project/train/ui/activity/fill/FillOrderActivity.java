/*
 * Order-filling screen for one train. init reads the schedule, query key, date and optional
 * AlterInfo from the intent and shows the schedule. It then mounts either the normal or the
 * ticket-change fragment into fill_order_container and asks the presenter to refresh the train
 * info. The seat picked in FillOrderTicketLayout is kept in checkedTicket. The submit click passes
 * the schedule, the query key and that seat to whichever fragment was mounted. onTrainInfoLoaded
 * replaces the schedule and redraws it, which clears the picked seat.
 */
package com.qualerel.go.project.train.ui.activity.fill;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.req.TrainInfoReqBody;
import com.qualerel.go.project.train.entity.req.model.TrainModel;
import com.qualerel.go.project.train.entity.res.TrainInfoResBody;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.fill.presenter.TrainInfoPresenter;
import com.qualerel.go.project.train.ui.activity.fill.presenter.TrainInfoView;
import com.qualerel.go.project.train.ui.fragment.fill.AlterFillOrderFragment;
import com.qualerel.go.project.train.ui.fragment.fill.FillOrderFragment;
import com.qualerel.go.project.train.ui.fragment.fill.entity.AlterInfo;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.go.project.train.view.FillOrderTicketLayout;
import com.qualerel.urlroute.Router;

/**
 * 填写订单：车次信息、坐席选择，下面是乘客和联系人（改签时是被改签的乘客），提交后占座
 * extras: key_train_schedule, key_query_key, from, to, date, 改签时 alter_info
 */
public class FillOrderActivity extends ActionBarTrainActivity<TrainModel, TrainInfoPresenter> implements TrainInfoView {

    TextView mDepartureStationTv;
    TextView mArrivalStationTv;
    TextView mDepartureTimeTv;
    TextView mArrivalTimeTv;
    TextView mDepartureDayTv;
    TextView mArrivalDayTv;
    TextView mTrainNoTv;
    TextView mUsedTimeTv;
    FillOrderTicketLayout mTicketLayout;
    TextView mSubmitTv;

    private TrainSchedule trainSchedule;
    private String queryKey;
    private String queryDate;
    /**
     * Null until the user picks a seat, and reset to null whenever showSchedule rebinds the seats.
     * The fragments may therefore receive null.
     */
    private TicketState checkedTicket;
    private AlterInfo alterInfo;
    /**
     * init creates exactly one of these two, depending on whether alter_info was passed, and
     * onClick relies on that.
     */
    private FillOrderFragment fillOrderFragment;
    private AlterFillOrderFragment alterFillOrderFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.train_fill_order_activity;
    }

    @Override
    protected TrainView getViewContract() {
        return this;
    }

    @Override
    protected void init() {
        trainSchedule = (TrainSchedule) getIntent().getSerializableExtra("key_train_schedule");
        queryKey = getIntent().getStringExtra("key_query_key");
        queryDate = getIntent().getStringExtra("date");
        alterInfo = (AlterInfo) getIntent().getSerializableExtra("alter_info");
        setTitle(alterInfo == null ? "填写订单" : "改签");

        mTicketLayout.setCheckedListener(new FillOrderTicketLayout.TicketCheckedListener() {
            @Override
            public void onTicketChecked(TicketState ticketItem) {
                checkedTicket = ticketItem;
            }
        });
        showSchedule(trainSchedule);

        if (alterInfo == null) {
            fillOrderFragment = new FillOrderFragment();
            // commitNow attaches the fragment synchronously, so it already exists when a click
            // reaches onClick.
            getSupportFragmentManager().beginTransaction().replace(R.id.fill_order_container, fillOrderFragment).commitNow();
        } else {
            alterFillOrderFragment = new AlterFillOrderFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fill_order_container, alterFillOrderFragment).commitNow();
        }

        // 刷新余票
        TrainInfoReqBody reqBody = new TrainInfoReqBody();
        reqBody.QueryDate = queryDate;
        reqBody.TrainNumber = trainSchedule.trainNum;
        reqBody.DepartureStation = trainSchedule.fromCity;
        reqBody.DestinationStation = trainSchedule.toCity;
        reqBody.memberId = AccountManager.getInstance().getCurrentUserId();
        if (AccountManager.getInstance().isLoggedIn()) {
            reqBody.accountName = AccountManager.getInstance().getAccount12306().userName;
        }
        // The answer comes back through onTrainInfoLoaded or onTrainInfoFailed.
        presenter.queryTrainInfo(reqBody);
    }

    private void showSchedule(TrainSchedule schedule) {
        mDepartureStationTv.setText(schedule.fromCity);
        mArrivalStationTv.setText(schedule.toCity);
        mDepartureTimeTv.setText(timeOf(schedule.fromTime));
        mArrivalTimeTv.setText(timeOf(schedule.toTime));
        mDepartureDayTv.setText(TrainDateUtils.formatMonthDay(dayOf(schedule.fromTime)));
        mArrivalDayTv.setText(TrainDateUtils.formatMonthDay(dayOf(schedule.toTime)));
        mTrainNoTv.setText(schedule.trainNum);
        try {
            // A numeric usedTime is formatted by TrainDateUtils.formatDuration. Anything that does
            // not parse, including null, is shown as the raw string.
            mUsedTimeTv.setText(TrainDateUtils.formatDuration(Long.parseLong(schedule.usedTime)));
        } catch (NumberFormatException e) {
            mUsedTimeTv.setText(schedule.usedTime);
        }
        // Any earlier seat choice is dropped each time the schedule is drawn, including after a
        // refresh.
        checkedTicket = null;
        // The first argument tells the layout whether this is a ticket change.
        mTicketLayout.bindSchedule(alterInfo != null, schedule.trainNum, queryKey, schedule.toCity, schedule);
    }

    private static String dayOf(String dateTime) {
        // For a value shaped like date, space, time, this returns the part before the first space.
        // A value with no space comes back whole, and null becomes an empty string.
        return dateTime == null ? "" : dateTime.split(" ")[0];
    }

    private static String timeOf(String dateTime) {
        // Returns the second space-separated token. Null, or a value without a space, is returned
        // unchanged.
        return dateTime == null || !dateTime.contains(" ") ? dateTime : dateTime.split(" ")[1];
    }

    public void onClick(View view) {
        if (view.getId() == R.id.submit_order_tv) {
            if (fillOrderFragment != null) {
                // A null fillOrderFragment means init mounted the ticket-change fragment instead.
                fillOrderFragment.submitOrder(trainSchedule, queryKey, checkedTicket);
            } else {
                alterFillOrderFragment.submitAlterOrder(trainSchedule, queryKey, checkedTicket);
            }
        } else if (view.getId() == R.id.stop_info_img) {
            TrainTrackUtils.trackOrderDetailTrainInfo();
            // The tracking call always runs, but the route is followed only when the schedule has
            // an info URL.
            if (!TextUtils.isEmpty(trainSchedule.trainInfoUrl)) {
                Router.urlRoute(trainSchedule.trainInfoUrl).start(this);
            }
        }
    }

    /**
     * A failed refresh changes nothing, so the schedule and query key from the intent stay in use.
     */
    @Override
    public void onTrainInfoFailed() {
    }

    @Override
    public void onTrainInfoLoaded(TrainInfoResBody resBody, TrainSchedule schedule) {
        // Later submits use the refreshed schedule. An empty tQueryKey keeps the previous key.
        trainSchedule = schedule;
        if (!TextUtils.isEmpty(resBody.tQueryKey)) {
            queryKey = resBody.tQueryKey;
        }
        showSchedule(schedule);
    }
}
