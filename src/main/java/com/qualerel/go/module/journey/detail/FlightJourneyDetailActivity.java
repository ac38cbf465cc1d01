/*
 * Flight journey detail screen that, unlike the bus and car screens, loads its content from the
 * flight-detail service. start passes the card and a prepared GetFlightJourneyDetailReqBody as
 * extras. onCreate recovers the body and hands the loading, error and content layouts to
 * initDetailLoad. The overridden requestDetail, hasDetail and showDetail hooks send the request,
 * accept a response and render it. showDetail fills the flight fields, the passenger list and the
 * order button, then requests the arrival city's weather and starts locating.
 */
package com.qualerel.go.module.journey.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.adapter.PassengerAdapter;
import com.qualerel.go.module.journey.entity.obj.AssistantFlightInfoObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.reqbody.GetFlightJourneyDetailReqBody;
import com.qualerel.go.module.journey.entity.resbody.GetFlightJourneyDetailResBody;
import com.qualerel.go.module.journey.entity.webservice.TravelAssistantParameter;
import com.qualerel.go.module.journey.view.OrderCardButtonHelper;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.widget.listview.SimulateListView;

/**
 * 机票行程详情：卡片点击时带入 OrderCard 和 getflightjourneydetail 的请求体。
 */
public class FlightJourneyDetailActivity extends BaseJourneyDetailActivity {

    LinearLayout layout_basic_info;
    TextView tv_title;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_start_city;
    TextView tv_end_city;
    TextView tv_start_airport;
    TextView tv_end_airport;
    TextView tv_status;
    LinearLayout layout_exception_status;
    TextView tv_exception_status;
    LinearLayout journey_flight_extend;
    TextView tv_checkin;
    TextView tv_start_date;
    TextView tv_end_date;
    TextView tv_share;
    ImageView img_status;
    SimulateListView lv_passenger;
    View mLoadingLayout;
    LoadErrLayout mErrorLayout;
    ScrollView mContentLayout;
    LinearLayout layout_passenger_head;
    LinearLayout ll_passenger;
    RelativeLayout ll_extend;
    LinearLayout ll_order_btn;
    TextView tv_botton_content;
    LinearLayout ll_cross;

    /**
     * Read from the intent in onCreate and completed in requestDetail before each send.
     */
    private GetFlightJourneyDetailReqBody mRequestBody;

    public static void start(Context context, OrderCard card, GetFlightJourneyDetailReqBody requestBody) {
        Intent intent = new Intent(context, FlightJourneyDetailActivity.class);
        intent.putExtra("OrderCard", card);
        intent.putExtra("requestBody", requestBody);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.journey_activity_flight_detail);
        ButterKnife.bind(this);
        // Read before initDetailLoad; requestDetail fills in and sends this same object.
        mRequestBody = (GetFlightJourneyDetailReqBody) getIntent().getSerializableExtra("requestBody");
        initDetailLoad(mLoadingLayout, mErrorLayout, mContentLayout);
    }

    @Override
    protected void requestDetail() {
        // memberId and requestFrom are set just before each send, so the body from the intent need
        // not carry them, and a repeated request uses the current account's member id.
        mRequestBody.memberId = AccountPrefs.getInstance(mActivity).getMemberId();
        mRequestBody.requestFrom = "android";
        sendDetailRequest(RequestFactory.create(new ServiceRequest(TravelAssistantParameter.TRAVEL_ASSISTANT_FLIGHT_DETAIL), mRequestBody,
                GetFlightJourneyDetailResBody.class));
    }

    @Override
    protected boolean hasDetail(Object resBody) {
        // A response counts as a detail only when it carries flightInfo, which showDetail then
        // uses without its own check.
        return resBody != null && ((GetFlightJourneyDetailResBody) resBody).flightInfo != null;
    }

    @Override
    protected void showDetail(Object detail) {
        GetFlightJourneyDetailResBody resBody = (GetFlightJourneyDetailResBody) detail;
        AssistantFlightInfoObject info = resBody.flightInfo;
        setTitle(info.flightNumber);
        // The airline name and flight number are joined with no separator.
        tv_title.setText(info.airCompanyName + info.flightNumber);
        tv_start_city.setText(info.depCityName);
        tv_end_city.setText(info.arrCityName);
        tv_start_time.setText(info.startTime);
        tv_end_time.setText(info.endTime);
        tv_start_date.setText(info.startDateTime);
        tv_end_date.setText(info.endDateTime);
        tv_start_airport.setText(info.depAirPort);
        tv_end_airport.setText(info.arrAirPort);
        tv_status.setText(info.flightStatus);
        tv_exception_status.setText(info.depFlyStatusText);
        tv_checkin.setText(info.checkInCounter);
        // A null or empty passengerList hides the whole passenger section instead of showing an
        // empty list.
        if (resBody.passengerList == null || resBody.passengerList.isEmpty()) {
            ll_passenger.setVisibility(View.GONE);
        } else {
            ll_passenger.setVisibility(View.VISIBLE);
            lv_passenger.setAdapter(new PassengerAdapter(mActivity, resBody.passengerList));
        }
        // The order button still comes from the card passed in, not from the fetched response.
        ll_order_btn.setVisibility(new OrderCardButtonHelper(mActivity, orderCard).bindOrderDetailButton(ll_order_btn, tv_botton_content)
                ? View.VISIBLE : View.GONE);
        // Weather uses the response's arrival city and is skipped when no arrival city name came
        // back, whereas the bus and car screens always request the card's destination.
        if (!TextUtils.isEmpty(info.arrCityName)) {
            requestCityWeather(info.arrCityId, info.arrCityName);
        }
        startLocate();
    }

    @Override
    protected LinearLayout getWidgetContainer() {
        return ll_cross;
    }
}
