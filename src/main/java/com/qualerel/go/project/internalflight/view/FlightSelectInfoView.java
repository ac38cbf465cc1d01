/*
 * Bottom bar of the flight selection screen, holding product and price views. Its booking button
 * forwards to the FlightSelectItemView given through setItemView. Both constructors require an
 * AttributeSet, inflate the layout into this view and then bind the fields.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.R;

/**
 * 布局：航班选择底部价格信息栏
 */
public class FlightSelectInfoView extends LinearLayout {
    /**
     * Must be set through setItemView before the booking button is tapped, because booking calls
     * it directly.
     */
    private FlightSelectItemView itemView;

    @BindView(R.id.ll_product_info)
    LinearLayout ll_product_info;
    @BindView(R.id.tv_product_desc)
    TextView tv_product_desc;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_booking)
    TextView tv_booking;
    @BindView(R.id.tv_product_type)
    TextView tv_product_type;

    public FlightSelectInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightSelectInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.flight_select_info_view, this);
        ButterKnife.bind(this);
    }

    public void setItemView(FlightSelectItemView itemView) {
        this.itemView = itemView;
    }

    @OnClick(R.id.tv_booking)
    public void booking() {
        // Passes true to openCabin; FlightSelectItemView decides what that flag selects.
        itemView.openCabin(true);
    }
}
