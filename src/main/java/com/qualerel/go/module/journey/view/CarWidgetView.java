/*
 * Shows a ride-booking recommendation card from a UseCarWidgetObject. After ButterKnife binds the
 * inflated layout's views, bindData fills them and records a show event for data.tag. The station
 * row, trip line and time line are chosen by which of departure and arrival are present. Tapping
 * the order button records two tracking events and routes to the reservation URL.
 */
package com.qualerel.go.module.journey.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.journey.entity.obj.UseCarWidgetObject;
import com.qualerel.urlroute.Router;

/**
 * The annotated fields are filled by ButterKnife.bind in initView and must not be used before a
 * constructor finishes.
 */
public class CarWidgetView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_start_station)
    TextView tv_start_station;
    @BindView(R.id.tv_end_station)
    TextView tv_end_station;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_station)
    RelativeLayout rl_station;
    @BindView(R.id.tv_trip)
    TextView tv_trip;

    public CarWidgetView(Context context) {
        super(context);
        initView();
    }

    public CarWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the inflated child
     * ids.
     */
    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.journey_recommend_car, this);
        ButterKnife.bind(this);
    }

    /**
     * Casts the Context to Activity for tracking, so the view must live in an Activity. type is
     * reused in the click event.
     */
    public void bindData(final UseCarWidgetObject data, final String type) {
        EventTracker.trackCategoryEvent((Activity) getContext(), "search", "13", "", data.tag);
        String titleText = "";
        tv_tips.setText(data.secondTitle);
        // When both addresses are present, the two-station row is shown and the drive detail
        // appears only if it is non-empty.
        if (!TextUtils.isEmpty(data.departure) && !TextUtils.isEmpty(data.arrival)) {
            rl_station.setVisibility(VISIBLE);
            tv_trip.setVisibility(GONE);
            if (!TextUtils.isEmpty(data.driveDetail)) {
                tv_time.setText(data.driveDetail);
                tv_time.setVisibility(VISIBLE);
            } else {
                tv_time.setVisibility(GONE);
            }
            titleText += "";
        } else if (TextUtils.isEmpty(data.departure)) {
            if (!TextUtils.isEmpty(data.arrival)) {
                tv_trip.setText("" + data.arrival);
            } else {
                tv_trip.setText("无法获取地址信息");
            }
            rl_station.setVisibility(GONE);
            tv_trip.setVisibility(VISIBLE);
            tv_time.setVisibility(GONE);
            titleText += "";
        } else if (TextUtils.isEmpty(data.arrival)) {
            if (!TextUtils.isEmpty(data.departure)) {
                tv_trip.setText("" + data.departure + "");
            } else {
                tv_trip.setText("无法获取地址信息");
            }

            rl_station.setVisibility(GONE);
            tv_trip.setVisibility(VISIBLE);
            tv_time.setVisibility(GONE);
            titleText += "";
        }

        if (TextUtils.equals(type, "")) {
            titleText += "";
        } else if (TextUtils.equals(type, "huoche")) {
            titleText += "";
        }

        tv_title.setText(titleText);

        // Station texts are set in every case, even when rl_station is hidden.
        tv_start_station.setText(data.departure);
        tv_end_station.setText(data.arrival);
        // Price and order visibility are set both ways, so rebinding the same view with other data
        // resets them correctly.
        if (TextUtils.isEmpty(data.price)) {
            ll_price.setVisibility(GONE);
        } else {
            ll_price.setVisibility(VISIBLE);
        }
        tv_price.setText(data.price);
        if (TextUtils.isEmpty(data.reserveBtnUrl)) {
            tv_order.setVisibility(GONE);
        } else {
            tv_order.setVisibility(VISIBLE);
        }

        // The listener captures this bind's data and type; each bindData call replaces it.
        tv_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.trackEventWithParams((Activity) getContext(), "", new String[]{
                        "button", type, "yongche"});
                EventTracker.trackCategoryEvent((Activity) getContext(), "search", "13", "", data
                        .tag);
                Router.urlRoute(data.reserveBtnUrl).start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Exposes the time TextView so callers can change it after binding.
     */
    public TextView getTimeView() {
        return tv_time;
    }
}
