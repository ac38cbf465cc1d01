/*
 * Lets the user switch to another train. It reads the query date, the departure and arrival cities
 * and the train number from the intent, posts a schedule request, and lists the returned trains
 * with their seat states under a train-class filter header. Choosing a class stores its code in
 * trainClass and re-runs the same request, so every later query uses the latest filter. Picking a
 * seat posts event 4 with the train, the seat state and the price in a Bundle, then finishes with
 * RESULT_OK and no result data.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.trade.event.TradeEventDispatcher;
import com.qualerel.go.module.trade.train.adapter.FilterAdapter;
import com.qualerel.go.module.trade.train.adapter.TrainListAdapter;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.module.trade.train.entity.reqBody.TrainScheduleReqBody;
import com.qualerel.go.module.trade.train.entity.resBody.TrainScheduleResBody;
import com.qualerel.go.module.trade.train.webservice.TrainService;
import com.qualerel.go.module.trade.ui.view.TrainClassFilterView;
import com.qualerel.go.project.train.ui.activity.schedule.filter.model.TrainType;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 换车次弹窗：按出发/到达城市和日期查询车次（trainsearch），选中坐席后以事件 4 回传
 */
public class TradeTrainScheduleActivity extends BaseDialogActivity {
    RecyclerView lv_schedule;
    LoadErrLayout mErrorLayout;
    View mProgressBar;

    private TrainListAdapter trainListAdapter;
    private TrainClassFilterView classFilterView;
    /**
     * Holds the class code sent with every request and preselected in the filter. It is an empty
     * string rather than null when the intent has no "train_Class".
     */
    private String trainClass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_train_schedule_activity);
        ButterKnife.bind(this);

        // This is read before the filter view is built because setChooseData below preselects this
        // code.
        trainClass = getIntent().getStringExtra("train_Class") != null ? getIntent().getStringExtra("train_Class") : "";
        trainListAdapter = new TrainListAdapter(new ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>());
        classFilterView = new TrainClassFilterView(this, new FilterAdapter.OnItemSelectListener<TrainType>() {
            @Override
            public void onItemSelected(TrainType item) {
                trainClass = item.code;
                requestSchedules();
            }
        });
        classFilterView.setChooseData(trainClass);
        trainListAdapter.addHeaderView(classFilterView);
        trainListAdapter.setTicketSelectListener(new TrainListAdapter.OnTicketSelectListener() {
            @Override
            public void onTicketSelected(TrainSchedule s, TicketState state) {
                Bundle bundle = new Bundle();
                // The keys "0", "1" and "2" are the only labels on these values, so anything
                // handling event 4 must read them by the same keys.
                bundle.putSerializable("0", s);
                bundle.putSerializable("1", state);
                bundle.putString("2", state.seatPrice);
                TradeEventDispatcher.getInstance().postEvent(4, bundle);
                // The result code only signals success; the chosen train and seat travel through
                // the event, not through a result intent.
                setResult(RESULT_OK);
                finish();
            }
        });
        lv_schedule.setLayoutManager(new LinearLayoutManager(this));
        lv_schedule.setAdapter(trainListAdapter);
        // The first load uses the class that came from the intent.
        requestSchedules();
    }

    /**
     * Rebuilds the body from the intent on every call, so only trainClass differs between the
     * first load and a reload after a filter change.
     */
    private void requestSchedules() {
        TrainScheduleReqBody body = new TrainScheduleReqBody();
        body.queryDate = getIntent().getStringExtra("query_date");
        body.fromCityName = getIntent().getStringExtra("depart_city");
        body.toCityName = getIntent().getStringExtra("arrive_city");
        body.trainNo = getIntent().getStringExtra("train_number");
        body.trainClass = trainClass;
        // Shows the spinner and hides any earlier error or empty view before the new request; the
        // callback also receives both views.
        mProgressBar.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        sendRequest(RequestFactory.create(new ServiceRequest(TrainService.TRAIN_SCHEDULE_URL), body, TrainScheduleResBody.class), new DialogRequestCallback(mProgressBar, mErrorLayout) {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                mProgressBar.setVisibility(View.GONE);
                TrainScheduleResBody resBody = (TrainScheduleResBody) response.getPreParseResponseBody();
                List<com.chad.library.adapter.base.entity.MultiItemEntity> items = new ArrayList<>();
                if (resBody != null && resBody.trainData != null) {
                    for (TrainSchedule schedule : resBody.trainData) {
                        // Stamps each train with the queried date, so a schedule passed on in
                        // event 4 carries the date it was found for.
                        schedule.queryDate = getIntent().getStringExtra("query_date");
                        // Attaches the seat states as the sub items of this expandable train
                        // entry.
                        schedule.setSubItems(schedule.ticketState);
                        items.add(schedule);
                    }
                }
                // Replaces the list even when it is empty, so trains from the previous filter
                // never stay on screen.
                trainListAdapter.setNewData(items);
                // A null body, a null trainData or zero trains all end in the no-result view.
                if (items.isEmpty()) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.showNoResultView();
                }
            }
        });
    }
}
