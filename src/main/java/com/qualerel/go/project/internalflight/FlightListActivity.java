/*
 * The flight list for a route and date. GetFlightPrice results go through FlightFilterManager,
 * which sorts, filters and feeds the adapter. A calendar strip shows low prices and lets the user
 * pick another date. Route, date and cities come from the intent. requestFlights reads
 * departureDate and cancels any earlier price request, so only the newest date's results are
 * shown.
 */
package com.qualerel.go.project.internalflight;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.internalflight.adapter.FlightListAdapter;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.reqbody.GetFlightCalendarPriceReqBody;
import com.qualerel.go.project.internalflight.entity.reqbody.GetFlightPriceReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightCalendarPriceResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightPriceResBody;
import com.qualerel.go.project.internalflight.widget.FlightListCalendarView;
import com.qualerel.go.project.internalflight.widget.filter.FlightBaseFilterBar;
import com.qualerel.go.project.internalflight.widget.filter.FlightFilterManager;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.date.CalendarUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 航班列表（FlightBridge.LIST）：按出发/到达三字码和日期查询 GetFlightPrice，价格/时间排序和筛选由
 * FlightFilterManager 完成，顶部日期条显示 FlightFZLowestPrice 的低价。
 */
public class FlightListActivity extends BaseActivity {

    RecyclerView rv_flight;
    RelativeLayout rl_content;
    FlightListCalendarView overt_calendar;
    TextView toolbar_title;
    View nearHeader;
    LoadErrLayout errLayout;
    RelativeLayout progressBar;
    LinearLayout layoutContent;

    private String departureCityName;
    private String arrivalCityName;
    private String departureCode;
    private String arrivalCode;
    private Calendar departureDate;

    private FlightListAdapter adapter;
    private FlightFilterManager filterManager;
    /**
     * The id of the price request in flight. requestFlights cancels it before sending a new one.
     */
    private String flightRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_list_activity);
        ButterKnife.bind(this);

        // Falls back to an empty Bundle so the getString calls return null instead of failing on
        // missing extras.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        departureCityName = extras.getString("departureCityName");
        arrivalCityName = extras.getString("arrivalCityName");
        departureCode = extras.getString("departureCityThreeCode");
        arrivalCode = extras.getString("arrivalCityThreeCode");
        departureDate = CalendarUtils.getCalendar();
        // A missing or unparseable departureDate gives tomorrow. A null string makes parse throw
        // NullPointerException, which is why that exception is caught too.
        try {
            departureDate.setTime(CalendarUtils.DATE_FORMAT.parse(extras.getString("departureDate")));
        } catch (ParseException | NullPointerException e) {
            departureDate.add(Calendar.DATE, 1);
        }
        toolbar_title.setText(departureCityName + " - " + arrivalCityName);

        adapter = new FlightListAdapter(this);
        rv_flight.setLayoutManager(new LinearLayoutManager(this));
        rv_flight.setAdapter(adapter);

        final FlightBaseFilterBar filterBar = (FlightBaseFilterBar) findViewById(R.id.flight_filter_bar);
        // The manager holds the bar, adapter and RecyclerView, and all sorting and filtering goes
        // through it.
        filterManager = new FlightFilterManager(this, filterBar, adapter, rv_flight);
        filterBar.setOnItemClickListener((v, index) -> {
            // Bar indexes 0 and 1 toggle the two sorts (true and false). Any other index opens the
            // panel for that index.
            if (index == 0) {
                filterManager.toggleSort(true);
            } else if (index == 1) {
                filterManager.toggleSort(false);
            } else {
                filterBar.showPanel(index);
            }
        });

        // Picking a date only requests flights again. The low-price strip keeps the prices it
        // already loaded.
        overt_calendar.setHeaderClickListener(calendar -> {
            departureDate = calendar;
            requestFlights();
        });
        overt_calendar.scrollToDate(departureDate);

        requestFlights();
        requestLowestPrices();
    }

    private void requestFlights() {
        GetFlightPriceReqBody reqBody = new GetFlightPriceReqBody();
        reqBody.originAirportCode = departureCode;
        reqBody.arriveAirportCode = arrivalCode;
        reqBody.flyOffTime = CalendarUtils.formatDate(departureDate.getTime());

        // Cancelling here keeps a slower earlier reply from replacing the results for the newly
        // picked date.
        if (flightRequestId != null) {
            cancelRequest(flightRequestId);
        }
        progressBar.setVisibility(View.VISIBLE);
        errLayout.setVisibility(View.GONE);
        flightRequestId = sendRequest(RequestFactory.create(new ServiceRequest(FlightParameter.GET_FLIGHT_PRICE),
                reqBody, GetFlightPriceResBody.class), new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                progressBar.setVisibility(View.GONE);
                GetFlightPriceResBody resBody = (GetFlightPriceResBody) response.getPreParseResponseBody();
                // A missing or empty flight list shows the no-result view, which also hides
                // rv_flight.
                if (resBody == null || CollectionUtils.size(resBody.FlightInfoSimpleList) == 0) {
                    showNoResult();
                    return;
                }
                // Wraps the flights with the route and the date that was requested. Each flight is
                // marked as ITEM for the adapter before the filter manager sorts and filters them.
                FlightInfoObject flightInfo = new FlightInfoObject();
                flightInfo.FlyOffCode = departureCode;
                flightInfo.ArriveCode = arrivalCode;
                flightInfo.FlyOffTime = reqBody.flyOffTime;
                flightInfo.Refc = resBody.Refc;
                for (FlightInfoSimpleListObject flight : resBody.FlightInfoSimpleList) {
                    flight.type = FlightListAdapter.ViewType.ITEM;
                    flightInfo.FlightInfoSimpleList.add(flight);
                }
                // showNoResult hides rv_flight, and nothing in this method shows it again.
                // onListNotEmpty is what restores it.
                filterManager.setFilterData(flightInfo);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                progressBar.setVisibility(View.GONE);
                showNoResult();
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                progressBar.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
                errLayout.showError(errorInfo, null);
            }
        });
    }

    private void showNoResult() {
        errLayout.setVisibility(View.VISIBLE);
        errLayout.showNoResultView();
        rv_flight.setVisibility(View.GONE);
    }

    private void requestLowestPrices() {
        GetFlightCalendarPriceReqBody reqBody = new GetFlightCalendarPriceReqBody();
        reqBody.originAirportCode = departureCode;
        reqBody.arriveAirportCode = arrivalCode;
        // Low prices are always requested from today, whatever date is selected.
        reqBody.startDate = CalendarUtils.formatDate(CalendarUtils.getCalendar().getTime());
        sendRequest(RequestFactory.create(new ServiceRequest(FlightParameter.FLIGHT_FZ_LOWEST_PRICE),
                reqBody, GetFlightCalendarPriceResBody.class), new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                GetFlightCalendarPriceResBody resBody = (GetFlightCalendarPriceResBody) response.getPreParseResponseBody();
                if (resBody == null) {
                    return;
                }
                // Maps a query date to its price. If a date appears twice, the later entry wins.
                // The strip's lookup returns null for dates not in the map.
                final Map<String, String> prices = new HashMap<>();
                for (GetFlightCalendarPriceResBody.ResponseDataBean bean : resBody.lowestPriceList) {
                    prices.put(bean.queryDate, bean.price);
                }
                overt_calendar.setPriceMap(prices::get);
            }
        });
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    /**
     * 排序或筛选后列表已刷新
     */
    public void onListUpdated() {
        // Jumps back to the top so the first item of the new order is visible.
        rv_flight.scrollToPosition(0);
    }

    public void onListNotEmpty() {
        errLayout.setVisibility(View.GONE);
        rv_flight.setVisibility(View.VISIBLE);
    }

    void onViewClicked(View view) {
        // Any click on this view closes the filter bar through the manager.
        filterManager.closeFilterBar();
    }
}
