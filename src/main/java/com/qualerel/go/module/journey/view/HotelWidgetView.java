/*
 * Shows a hotel recommendation card from a HotelWidgetObject. After ButterKnife binds the inflated
 * layout, bindData records a show event, fills titles, dates and price, and wires the order button
 * to record click events and route to the reservation URL. It then builds one small rounded
 * TextView per label into ll_labels.
 */
package com.qualerel.go.module.journey.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.journey.entity.obj.HotelWidgetObject;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;

/**
 * The bound fields are valid only after initView has run ButterKnife.bind on the inflated layout.
 */
public class HotelWidgetView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_labels)
    LinearLayout ll_labels;

    public HotelWidgetView(Context context) {
        super(context);
        initView();
    }

    public HotelWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotelWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.journey_recommend_hotel, this);
        ButterKnife.bind(this);
    }

    /**
     * The Context is cast to Activity for tracking, so the view must be hosted by an Activity.
     */
    public void bindData(final HotelWidgetObject data, final String type) {
        EventTracker.trackCategoryEvent((Activity) getContext(), "search", "13", "/rcmdHotel/show",
                data.tag);
        tv_title.setText(data.mainTitle);
        tv_tips.setText(data.secondTitle);
        tv_start_date.setText(data.checkInDate);
        tv_end_date.setText(data.checkOutDate);
        // Price and order button are only ever hidden here, never set back to VISIBLE, so their
        // visibility otherwise comes from the layout.
        if (TextUtils.isEmpty(data.price)) {
            ll_price.setVisibility(GONE);
        }
        tv_price.setText(data.price);
        if (TextUtils.isEmpty(data.reserveBtnUrl)) {
            tv_order.setVisibility(GONE);
        }
        // The listener captures this call's data and type, and a later bindData replaces it.
        tv_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.trackEventWithParams((Activity) getContext(), "", new String[]{
                        "button", type, "jiudian"});
                EventTracker.trackCategoryEvent((Activity) getContext(), "search", "13",
                        "/rcmdHotel/click", data.tag);
                Router.urlRoute(data.reserveBtnUrl).start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Labels are appended to ll_labels without removing earlier children. A null or empty list
        // hides the container.
        if (data.labels != null && data.labels.size() > 0) {
            for (int i = 0; i < data.labels.size(); i++) {
                String tag = data.labels.get(i);
                TextView labelView = new TextView(getContext());
                labelView.setText(tag);
                // Each label uses 10sp text, 4dp horizontal and 2dp vertical padding, and a 5dp
                // right margin that separates it from the next label.
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                labelView.setTextColor(getResources().getColor(R.color.main_hint));
                labelView.setBackground(getResources().getDrawable(R.drawable.icon_journey_round_hint));
                labelView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DensityUtils.dpToPx(getContext(), 5), 0);
                labelView.setPadding(DensityUtils.dpToPx(getContext(), 4), DensityUtils.dpToPx
                        (getContext(), 2), DensityUtils.dpToPx(getContext(), 4), DensityUtils
                        .dpToPx(getContext(), 2));
                labelView.setLayoutParams(lp);
                ll_labels.addView(labelView);
            }
            ll_labels.setVisibility(VISIBLE);
        } else {
            ll_labels.setVisibility(GONE);
        }
    }
}
