/*
 * Shows a train trip detail that, unlike the hotel screen, is fetched from the server. launch puts
 * the OrderCard and a prepared GetTrainJourneyDetailReqBody into the Intent. onCreate keeps the
 * body in mRequestBody and hands the loading, error and content views to initDetailLoad. The base
 * class drives the hooks: requestDetail sends the request, hasDetail judges the response,
 * showDetail fills the views, and getWidgetContainer supplies ll_cross. mRequestBody is shared by
 * requestDetail and showDetail, so it is read from the Intent before initDetailLoad, so that no
 * hook runs without it.
 */
package com.qualerel.go.module.journey.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.entity.obj.ExtendTrainObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.obj.TrainInfoObject;
import com.qualerel.go.module.journey.entity.reqbody.GetTrainJourneyDetailReqBody;
import com.qualerel.go.module.journey.entity.resbody.GetTrainJourneyDetailResBody;
import com.qualerel.go.module.journey.entity.webservice.TravelAssistantParameter;
import com.qualerel.go.module.journey.view.OrderCardButtonHelper;
import com.qualerel.go.module.journey.view.cards.TrainCard;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.widget.listview.SimulateListView;

/**
 * 火车行程详情：卡片点击时带入 OrderCard 和 gettrainjourneydetail 的请求体。
 */
public class TrainJourneyDetailActivity extends BaseJourneyDetailActivity {

    TextView tv_title;
    TextView tv_start_station;
    TextView tv_end_station;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_start_date;
    TextView tv_end_date;
    SimulateListView lv_passenger;
    LinearLayout ll_passener;
    TextView tv_ticket_entrance;
    LinearLayout ll_order_btn;
    TextView tv_train_time;
    TextView tv_botton_content;
    View mLoadingLayout;
    LoadErrLayout mErrorLayout;
    ScrollView mContentLayout;
    LinearLayout ll_cross;

    /**
     * Request body from the Intent: requestDetail stamps the member id into it, and showDetail
     * reads the arrival city from it.
     */
    private GetTrainJourneyDetailReqBody mRequestBody;

    public static void launch(Activity activity, OrderCard card, GetTrainJourneyDetailReqBody requestBody) {
        Intent intent = new Intent(activity, TrainJourneyDetailActivity.class);
        intent.putExtra("OrderCard", card);
        intent.putExtra("requestBody", requestBody);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.journey_activity_train_detail);
        ButterKnife.bind(this);
        // Precondition: the "requestBody" extra must be present, since requestDetail writes into
        // this object directly.
        mRequestBody = (GetTrainJourneyDetailReqBody) getIntent().getSerializableExtra("requestBody");
        initDetailLoad(mLoadingLayout, mErrorLayout, mContentLayout);
    }

    @Override
    protected void requestDetail() {
        // memberId is written at send time rather than at launch, so each call uses the member id
        // current at that moment.
        mRequestBody.memberId = AccountPrefs.getInstance(mActivity).getMemberId();
        sendDetailRequest(RequestFactory.create(new ServiceRequest(TravelAssistantParameter.GET_TRAIN_JOURNEY_DETAIL), mRequestBody,
                GetTrainJourneyDetailResBody.class));
    }

    @Override
    protected boolean hasDetail(Object resBody) {
        // The detail counts as present only when both the body and its trainInfo are non-null;
        // showDetail reads trainInfo fields directly and relies on this test.
        return resBody != null && ((GetTrainJourneyDetailResBody) resBody).trainInfo != null;
    }

    @Override
    protected void showDetail(Object detail) {
        GetTrainJourneyDetailResBody resBody = (GetTrainJourneyDetailResBody) detail;
        TrainInfoObject info = resBody.trainInfo;
        // The window title uses trainNo, while the header text uses trainNoDesc.
        setTitle(info.trainNo);
        tv_title.setText(info.trainNoDesc);
        tv_start_station.setText(info.depStationName);
        tv_end_station.setText(info.arrStationName);
        tv_start_time.setText(info.depTime);
        tv_end_time.setText(info.arrTime);
        tv_start_date.setText(info.depDate);
        tv_end_date.setText(info.arrDate);
        tv_ticket_entrance.setText(info.ticketCode);
        // Total travel time comes from the card, not the response; a null extend shows an empty
        // string, but a non-null value must be an ExtendTrainObject for the cast.
        ExtendTrainObject extend = (ExtendTrainObject) orderCard.serializableData;
        tv_train_time.setText(extend == null ? "" : extend.allTimes);
        // A null or empty passenger list hides the passenger block; otherwise TrainCard's
        // PassengerAdapter is reused to list them.
        if (resBody.passengerList == null || resBody.passengerList.isEmpty()) {
            ll_passener.setVisibility(View.GONE);
        } else {
            ll_passener.setVisibility(View.VISIBLE);
            lv_passenger.setAdapter(new TrainCard.PassengerAdapter(mActivity, resBody.passengerList));
        }
        // The order-detail row shows only when the helper reports that it bound a button to it.
        ll_order_btn.setVisibility(new OrderCardButtonHelper(mActivity, orderCard).bindOrderDetailButton(ll_order_btn, tv_botton_content)
                ? View.VISIBLE : View.GONE);
        // Weather is requested only when the request body carries an arrival city name; the
        // arrival city id goes along with it.
        if (!TextUtils.isEmpty(mRequestBody.arrCityName)) {
            requestCityWeather(mRequestBody.arrCityId, mRequestBody.arrCityName);
        }
        startLocate();
    }

    @Override
    protected LinearLayout getWidgetContainer() {
        // ll_cross is the container that the base class receives for its widgets.
        return ll_cross;
    }
}
