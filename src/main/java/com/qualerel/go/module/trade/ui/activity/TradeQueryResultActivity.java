/*
 * Reads the from and to places, the date, the time and the project tag from the intent into
 * TradeQueryControl, then sends the trade query. Each TrainQueryResultEvent removes the previous
 * cards and fragments, resets the control, and rebuilds one card per usable result while recording
 * each item's data in the control. Ticket and route change events edit the stored train data and
 * query again with it. Placing an order routes the control's terminal result onward.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.TradeBridge;
import com.qualerel.go.module.trade.control.TradeQueryControl;
import com.qualerel.go.module.trade.entity.CompoundResultBean;
import com.qualerel.go.module.trade.entity.QueryPlaceBean;
import com.qualerel.go.module.trade.entity.TrainBean;
import com.qualerel.go.module.trade.event.BizErrorEvent;
import com.qualerel.go.module.trade.event.NetErrorEvent;
import com.qualerel.go.module.trade.event.train.TrainQueryResultEvent;
import com.qualerel.go.module.trade.event.train.TrainRouteEvent;
import com.qualerel.go.module.trade.event.train.TrainTicketEvent;
import com.qualerel.go.module.trade.ui.fragment.FragmentResultCallback;
import com.qualerel.go.module.trade.ui.fragment.TradeQueryResultHotelFragment;
import com.qualerel.go.module.trade.ui.fragment.TradeQueryResultTrainFragment;
import com.qualerel.go.module.trade.ui.fragment.TradeQueryResultUseCarFragment;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出行查询结果页：按出发地、目的地、日期和时间查询联程方案，逐项展示火车、用车、酒店卡片
 */
public class TradeQueryResultActivity extends BaseActivity {
    RelativeLayout mLayoutContentRoot;
    LinearLayoutCompat mListJourney;
    LinearLayoutCompat mLayoutButtonBar;

    private Unbinder unbinder;
    /**
     * Holds the query inputs, the last results and the collected terminal data that all the
     * handlers share.
     */
    private final TradeQueryControl queryControl = new TradeQueryControl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_query_result_activity);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // With no extras an empty Bundle is used, so every value below takes its default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        queryControl.setFromPlace(readPlace(extras, "from_station"));
        queryControl.setToPlace(readPlace(extras, "to_station"));
        queryControl.setGoDate(extras.getString("query_date", ""));
        queryControl.setGoTime(extras.getString("query_time", ""));
        // Defaults to "huoche" when no priority extra is given.
        queryControl.setProjectTag(extras.getString("priority", "huoche"));
        // The first query carries no train data; later queries pass the edited train.
        query(null);
    }

    /**
     * 首页表单传 QueryPlaceBean；URL 路由（tcgo://trade/tradeQueryResult?from_station=苏州…）传城市名
     */
    private static QueryPlaceBean readPlace(Bundle extras, String key) {
        // Any other type, including a missing key, yields a place with only cityName set; the name
        // is empty when the value is not a String.
        Object value = extras.get(key);
        if (value instanceof QueryPlaceBean) {
            return (QueryPlaceBean) value;
        }
        QueryPlaceBean place = new QueryPlaceBean();
        place.cityName = value instanceof String ? (String) value : "";
        return place;
    }

    private void query(TrainBean trainData) {
        queryControl.queryTrade(this, queryControl.getFromPlace(), queryControl.getToPlace(), trainData,
                queryControl.getGoDate(), queryControl.getGoTime(), queryControl.getProjectTag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryResult(TrainQueryResultEvent event) {
        // Fragments from the previous result are removed first, using the old result list, then
        // the views; only after that is the control reset for the new result.
        if (queryControl.getCompoundResults() != null) {
            queryControl.removeProjectFragments(this, queryControl.getCompoundResults());
        }
        mListJourney.removeAllViews();
        queryControl.reset();
        queryControl.setCompoundResults(event.queryResult.searchResult);
        // The null list is still stored before returning, so the page is left empty with no cards.
        if (event.queryResult.searchResult == null) {
            return;
        }
        for (CompoundResultBean item : event.queryResult.searchResult) {
            // Tags are compared ignoring case, and an item whose matching data is null is skipped
            // without a card.
            if ("huoche".equalsIgnoreCase(item.projectTag) && item.trainData != null) {
                queryControl.setTrainData(item.trainData);
                // The train card gets a Bundle holding the train plus the date and time; car and
                // hotel cards get their data object directly.
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item.trainData);
                bundle.putString("query_date", queryControl.getGoDate());
                bundle.putString("query_time", queryControl.getGoTime());
                addCard(new TradeQueryResultTrainFragment(), getString(R.string.tag_train), bundle);
            } else if ("yongche".equalsIgnoreCase(item.projectTag) && item.useCarData != null) {
                // Items whose actualProductId equals "14" get the end tag and are stored as end
                // car data; all others are stored as start car data.
                String tag = TextUtils.equals(item.useCarData.actualProductId, "14") ? getString(R.string.tag_use_car_end) : getString(R.string.tag_use_car);
                if (TextUtils.equals(item.useCarData.actualProductId, "14")) {
                    queryControl.setUseCarEndData(item.useCarData);
                } else {
                    queryControl.setUseCarStartData(item.useCarData);
                }
                addCard(new TradeQueryResultUseCarFragment(), tag, item.useCarData);
            } else if ("jiudian".equalsIgnoreCase(item.projectTag) && item.hotelData != null) {
                queryControl.setHotelData(item.hotelData);
                addCard(new TradeQueryResultHotelFragment(), getString(R.string.tag_hotel), item.hotelData);
            }
        }
    }

    /**
     * 卡片外层加入 list_journey，片段放在其中的容器里（用车卡片的关闭按钮移除的正是这一外层）
     */
    private void addCard(FragmentResultCallback fragment, String tag, Object result) {
        CardView card = new CardView(this);
        FrameLayout container = new FrameLayout(this);
        // A generated id gives each container its own target, so several fragments can be added to
        // the same activity.
        container.setId(View.generateViewId());
        card.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mListJourney.addView(card, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // commitNow runs the transaction at once, before handleResult is called on the fragment.
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment, tag).commitNow();
        fragment.handleResult(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBizError(BizErrorEvent event) {
        // Business errors only show a toast; the current cards stay as they are.
        ToastUtils.showToast(event.message, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetError(NetErrorEvent event) {
        // A missing errorInfo gives an empty toast text.
        ToastUtils.showToast(event.errorInfo != null ? event.errorInfo.getDesc() : "", this);
    }

    /**
     * 换车次：选中的车次和坐席写入火车数据后重新查询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTicketChanged(TrainTicketEvent event) {
        // Ignored unless a train result exists and the event carries both a schedule and a ticket
        // state.
        if (queryControl.getTerminalResult().trainData == null || event.schedule == null || event.ticketState == null) {
            return;
        }
        queryControl.fillTrainData(event.schedule, event.ticketState);
        TrainBean train = queryControl.getTerminalResult().trainData;
        // After fillTrainData the train must have at least one ticket state, otherwise no query is
        // sent.
        if (train.ticketState == null || train.ticketState.isEmpty()) {
            return;
        }
        // 查询只带第一个坐席，选中的坐席放在这里
        train.ticketState.get(0).seatCn = event.ticketState.seatCn;
        train.ticketState.get(0).seatPrice = event.ticketState.seatPrice;
        // Queries again with the edited train, keeping the original places, date, time and tag.
        query(train);
    }

    /**
     * 换车站：选中的出发站、到达站写入火车数据后重新查询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStationChanged(TrainRouteEvent event) {
        TrainBean train = queryControl.getTerminalResult().trainData;
        // Needs train data with at least one ticket state, the same as the ticket handler.
        if (train == null || train.ticketState == null || train.ticketState.isEmpty()) {
            return;
        }
        // An empty value leaves that side's city unchanged, so the from or to city can change on
        // its own.
        if (!TextUtils.isEmpty(event.firstValue)) {
            train.fromCity = event.firstValue;
        }
        if (!TextUtils.isEmpty(event.secondValue)) {
            train.toCity = event.secondValue;
        }
        query(train);
    }

    void onButtonPlaceOrderClick() {
        Bundle bundle = new Bundle();
        // Passes the terminal result and the go date as the "data" and "query_date" extras that
        // the order page reads; the query time is not passed.
        bundle.putParcelable("data", queryControl.getTerminalResult());
        bundle.putString("query_date", queryControl.getGoDate());
        Router.bundleRoute(TradeBridge.PLACE_ORDER).putBundle(bundle).start(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before unbinding, so no event handler runs against unbound views.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
