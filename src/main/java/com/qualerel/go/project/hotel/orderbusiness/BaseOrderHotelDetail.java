/*
 * Shared base for hotel order-detail screens. Subclasses call initDetail with their layout, which
 * reads the two intent extras and finds the loading, error and content views. showLoading and
 * showError then switch among those three, and subclasses hide loadingView and show contentView
 * themselves on success. requestOrderTrack posts the order number to the given service and opens
 * the track screen with the returned list as JSON.
 */
package com.qualerel.go.project.hotel.orderbusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.OrderTrackActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetInternationalOrderTrackReqBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalOrderTrackResBody;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 国内、国际酒店订单详情共用：加载中/出错/内容三态、订单跟踪
 * 入参：extendOrderType、orderMemberId
 */
public abstract class BaseOrderHotelDetail extends ActionBarActivity {

    protected String extendOrderType;
    protected String orderMemberId;

    protected View contentView;
    protected View loadingView;
    private TextView errorView;

    /**
     * Must run before any other method here, since showLoading and showError dereference the views
     * it finds, and the layout must contain all three ids.
     */
    protected void initDetail(int layoutId) {
        setContentView(layoutId);
        setTitle("订单详情");
        extendOrderType = getIntent().getStringExtra("extendOrderType");
        orderMemberId = getIntent().getStringExtra("orderMemberId");
        contentView = findViewById(R.id.ll_order_detail_content);
        loadingView = findViewById(R.id.loadingProgressbar);
        errorView = (TextView) findViewById(R.id.tv_order_detail_error);
    }

    protected void showLoading() {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void showError(String message) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A null or empty message falls back to a fixed generic text, so an error with no
        // description still shows something.
        errorView.setText(TextUtils.isEmpty(message) ? "对不起,获取订单详情失败" : message);
    }

    /**
     * 订单跟踪：国内 GetHotelOrderStateTrack（实时订单状态），国际 getorderstatetrack
     */
    protected void requestOrderTrack(HotelParameter service, String orderSerialId) {
        // Domestic and international tracking reuse this one request body and response class; only
        // the service passed in differs.
        GetInternationalOrderTrackReqBody reqBody = new GetInternationalOrderTrackReqBody();
        reqBody.orderSerialId = orderSerialId;
        sendRequest(RequestFactory.create(new ServiceRequest(service), reqBody,
                InternationalOrderTrackResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                InternationalOrderTrackResBody trackResBody = (InternationalOrderTrackResBody) jsonResponse.getPreParseResponseBody();
                // An empty parse result ends here with no screen opened.
                if (trackResBody == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, OrderTrackActivity.class);
                // The list travels as a JSON string, so the track screen has to parse it back.
                intent.putExtra("orderTrackList", JsonUtils.getInstance().toJson(trackResBody.orderStateTrackList));
                startActivity(intent);
            }
        });
    }
}
