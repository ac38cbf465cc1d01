/*
 * Lists trains between two places on one date and lets the user change the date, sort, filter and
 * pull to refresh; tapping a train opens the order-filling screen. All query conditions live in
 * the single reqBody: each change writes its own part, then calls query, which shows the loading
 * dialog and passes the whole body to the presenter. The presenter answers through showSchedule,
 * showNoResult, showServiceBusy or showError. hideLoading ends both the dialog and the
 * pull-to-refresh state. The queryKey from the latest result goes with the chosen train, along
 * with alterInfo when the screen was opened to change a ticket.
 */
package com.qualerel.go.project.train.ui.activity.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.req.model.TrainModel;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.adapter.base.BaseListAdapter;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.schedule.adapter.TrainScheduleAdapter;
import com.qualerel.go.project.train.ui.activity.schedule.filter.model.TrainType;
import com.qualerel.go.project.train.ui.activity.schedule.mvp.TrainSchedulePresenter;
import com.qualerel.go.project.train.ui.activity.schedule.mvp.TrainScheduleView;
import com.qualerel.go.project.train.ui.fragment.fill.entity.AlterInfo;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.go.project.train.view.BlankLayout;
import com.qualerel.go.project.train.view.DateSelectLayout;
import com.qualerel.go.project.train.view.TrainScheduleFilterLayout;
import com.qualerel.go.project.train.view.refresh.TCPtrLayout;
import com.qualerel.go.R;
import com.qualerel.urlroute.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 火车票列表：按出发地、目的地、日期查询车次，可筛选、排序、切换日期；点击车次去填写订单
 * extras: from, to, date, highSpeed("1"只看高铁动车) 或 改签时的 alter_info
 */
public class TrainScheduleActivity extends ActionBarTrainActivity<TrainModel, TrainSchedulePresenter> implements TrainScheduleView {

    /**
     * Request code whose result carries a Calendar under selectedDate, which replaces the query
     * date.
     */
    private static final int REQUEST_CALENDAR = 17;

    TCPtrLayout mPtrLayout;
    BlankLayout mBlankLayout;
    RecyclerView mTrainScheduleRv;
    DateSelectLayout mDateSelectLayout;
    TrainScheduleFilterLayout mScheduleFilter;

    /**
     * Holds every query condition. Filters, sort and date persist across queries because each
     * change overwrites only its own fields.
     */
    private TrainScheduleReqBody reqBody = new TrainScheduleReqBody();
    /**
     * This is the same list instance given to the adapter, so new results are applied by clearing
     * and refilling it, never by reassigning the field.
     */
    private List<TrainSchedule> trains = new ArrayList<>();
    private TrainScheduleAdapter adapter;
    private AlterInfo alterInfo;
    /**
     * Key from the latest successful result, passed on to the order screen. It stays null until
     * the first result arrives.
     */
    private String queryKey;

    @Override
    protected int getLayoutId() {
        return R.layout.train_schedule_activity;
    }

    @Override
    protected TrainView getViewContract() {
        return this;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        alterInfo = (AlterInfo) intent.getSerializableExtra("alter_info");
        reqBody.fromPlacepy = intent.getStringExtra("from");
        reqBody.toPlacepy = intent.getStringExtra("to");
        reqBody.queryDate = intent.getStringExtra("date");
        setTitle(reqBody.fromPlacepy + " - " + reqBody.toPlacepy);

        adapter = new TrainScheduleAdapter(this, trains);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<TrainSchedule>() {
            @Override
            public void onItemClick(View view, TrainSchedule item, int position) {
                // Only enabled item views open the order screen; taps on disabled ones are
                // ignored.
                if (view.isEnabled()) {
                    openFillOrder(item);
                }
            }
        });
        mTrainScheduleRv.setLayoutManager(new LinearLayoutManager(this));
        mTrainScheduleRv.setAdapter(adapter);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                query();
            }
        });

        // The change-ticket presale period is used when it is positive; otherwise the stored
        // default applies. For example, a period of 0 falls back to UserPrefs.getPreSaleDays.
        int preSaleDays = alterInfo != null && alterInfo.getPreSalePeriod() > 0 ? alterInfo.getPreSalePeriod() : UserPrefs.getPreSaleDays();
        // The start date comes from parseDate, so an empty or unparsable date extra starts on
        // tomorrow.
        mDateSelectLayout.init(parseDate(reqBody.queryDate), preSaleDays, new DateSelectLayout.DateSelectListener() {
            @Override
            public boolean canSelect(Date selectedDate) {
                reqBody.queryDate = DateUtils.formatIsoDate(DateUtils.toCalendar(selectedDate));
                query();
                return true;
            }
        });

        mScheduleFilter.setSingleSelect(true);
        mScheduleFilter.setFilterListener(new TrainScheduleFilterLayout.TrainFilterListener() {
            @Override
            public void onTabSelected(int sortStyle) {
                // Only the sort changes here; filter fields set earlier stay in reqBody.
                reqBody.sortBy = sortStyle;
                query();
            }

            @Override
            public void onConfirm(String ticketStatus, List<String> trainTypeCodes, List<String> departureSites,
                                  List<String> arrivalSites, List<String> departureTimeCodes, List<String> arrivalTimeCodes) {
                // Each confirm replaces all six filter fields at once, so a filter cleared in the
                // panel is also cleared in the request.
                reqBody.ticketStatus = ticketStatus;
                reqBody.trainClass = trainTypeCodes;
                reqBody.fromStations = departureSites;
                reqBody.toStations = arrivalSites;
                reqBody.fromTimes = departureTimeCodes;
                reqBody.toTimes = arrivalTimeCodes;
                query();
            }
        });
        // The panel and reqBody are set together before the first query, so the panel shows the
        // same G and D filter that the first request already carries.
        if ("1".equals(intent.getStringExtra("highSpeed"))) {
            // 只看高铁动车：筛选里预选 G、D 两类
            TrainType g = new TrainType();
            g.code = "1";
            g.name = "高铁（G）";
            TrainType d = new TrainType();
            d.code = "2";
            d.name = "动车（D）";
            mScheduleFilter.setTrainClass(Arrays.asList(g, d));
            reqBody.trainClass = Arrays.asList(g.code, d.code);
        }

        // First load. Later loads come only from refresh, date, sort, filter or calendar changes.
        query();
    }

    private Date parseDate(String date) {
        // Returns tomorrow when the string is empty or DateUtils.parseDate yields null.
        Date parsed = TextUtils.isEmpty(date) ? null : DateUtils.parseDate(date);
        return parsed == null ? DateUtils.tomorrowCalendar().getTime() : parsed;
    }

    private void query() {
        // Every query shows the dialog, and hideLoading is the only place in this class that
        // dismisses it.
        dialog.show();
        presenter.queryTrainSchedule(reqBody);
    }

    private void openFillOrder(TrainSchedule schedule) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_train_schedule", schedule);
        bundle.putString("key_query_key", queryKey);
        bundle.putString("from", reqBody.fromPlacepy);
        bundle.putString("to", reqBody.toPlacepy);
        bundle.putString("date", reqBody.queryDate);
        if (alterInfo != null) {
            bundle.putSerializable("alter_info", alterInfo);
        }
        Router.bundleRoute(TrainBridge.FILL_ORDER).putBundle(bundle).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every activity result, so the date bar's arrow collapses even when the calendar
        // was cancelled.
        mDateSelectLayout.collapseArrow();
        if (requestCode == REQUEST_CALENDAR && resultCode == RESULT_OK && data != null) {
            Calendar date = (Calendar) data.getSerializableExtra("selectedDate");
            mDateSelectLayout.setDate(date.getTime());
            reqBody.queryDate = DateUtils.formatIsoDate(date);
            query();
        }
    }

    @Override
    public void showSchedule(TrainScheduleResBody resBody) {
        // The result is copied into the existing list so the adapter's reference stays valid.
        // Stations are passed to the filter only when both sides came back.
        queryKey = resBody.tQueryKey;
        trains.clear();
        trains.addAll(resBody.trains);
        adapter.notifyDataChanged();
        if (resBody.fromStations != null && resBody.toStations != null) {
            mScheduleFilter.setSelectedStations(resBody.fromStations, resBody.toStations);
        }
        // Switches back from a blank page that an earlier empty or failed query may have shown.
        mBlankLayout.setVisibility(View.GONE);
        mPtrLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoResult() {
        showBlank("暂无符合条件的车次");
    }

    @Override
    public void showServiceBusy() {
        showBlank("服务繁忙，请稍后再试");
    }

    @Override
    public void showError(int code, String error) {
        // Old trains are cleared so a failed query does not leave another date's trains behind the
        // blank page. The code and error text are not displayed.
        trains.clear();
        adapter.notifyDataChanged();
        mPtrLayout.setVisibility(View.GONE);
        mBlankLayout.setVisibility(View.VISIBLE);
        mBlankLayout.showErrorState();
    }

    /**
     * Does the same as showError, then replaces the error page's text with the given message.
     */
    private void showBlank(String text) {
        trains.clear();
        adapter.notifyDataChanged();
        mPtrLayout.setVisibility(View.GONE);
        mBlankLayout.setVisibility(View.VISIBLE);
        mBlankLayout.showErrorState();
        ((android.widget.TextView) mBlankLayout.findErrorPageView(R.id.textView)).setText(text);
    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh state, so a refresh started by pulling stops once the
        // answer arrives.
        dialog.dismiss();
        mPtrLayout.refreshComplete();
    }
}
