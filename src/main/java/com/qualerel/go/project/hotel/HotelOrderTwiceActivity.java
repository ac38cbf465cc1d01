/*
 * Warns that an identical order already exists, fills its labels from string extras, and offers
 * either to open that order's details or to go back. The details button appears only when both an
 * order id and the orderdata extra are present. Opening the details also finishes this page, so
 * pressing back from the details skips it.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.project.hotel.model.HotelType;
import com.qualerel.urlroute.Router;

/**
 * 重复订单页：显示已存在的相同订单，可查看该订单或返回修改
 */
public class HotelOrderTwiceActivity extends ActionBarActivity {

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_order_twice_activity);
        setTitle("重复订单");
        setBackEnabled();

        // Only used to decide whether the button is shown; its contents are not read.
        HotelType type = (HotelType) getIntent().getSerializableExtra("orderdata");
        orderId = getIntent().getStringExtra("OrderId");
        String desc = getIntent().getStringExtra("Desc");
        ((TextView) findViewById(R.id.tv_twice_desc)).setText(TextUtils.isEmpty(desc) ? "您已提交过相同的订单" : desc);
        ((TextView) findViewById(R.id.tv_twice_hotel_name)).setText(getIntent().getStringExtra("HotelName"));
        ((TextView) findViewById(R.id.tv_twice_date)).setText(getText("ComeDate") + " 至 " + getText("LeaveDate"));
        ((TextView) findViewById(R.id.tv_twice_person)).setText("入住人：" + getText("Person"));
        ((TextView) findViewById(R.id.tv_twice_state)).setText(getText("State"));

        View detailButton = findViewById(R.id.btn_twice_order_detail);
        // 没有订单号时无法查看原订单
        detailButton.setVisibility(TextUtils.isEmpty(orderId) || type == null ? View.GONE : View.VISIBLE);
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The order id is added to the route string as it was received.
                Router.urlRoute("tcgo://hotel/orderdetails?orderserialID=" + orderId).start(HotelOrderTwiceActivity.this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        findViewById(R.id.btn_twice_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * An overload of the framework's getText(int) that takes an extra name. It returns "" instead
     * of null, so the concatenations above never show "null".
     */
    private String getText(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }
}
