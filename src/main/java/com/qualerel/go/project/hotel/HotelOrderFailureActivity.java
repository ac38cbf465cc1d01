/*
 * Shows why an order could not be placed, using the HotelFailureData extra for both the message
 * and the payment kind, and offers one button that only closes the page. A missing data extra
 * still renders, with the generic title and the default message.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.project.hotel.model.HotelFailureData;

/**
 * 下单失败页：显示失败原因，返回后可重新提交
 */
public class HotelOrderFailureActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_order_failure_activity);
        HotelFailureData data = (HotelFailureData) getIntent().getSerializableExtra("data");
        // Null data counts as not a credit-card payment.
        boolean creditCard = data != null && data.isCreditCardPayment;
        // 担保下单（payType 为 isDanBao）或信用卡支付失败，标题为担保失败
        setTitle(creditCard || "isDanBao".equals(getIntent().getStringExtra("payType")) ? "担保失败" : "预订失败");
        setBackEnabled();

        String message = data == null ? null : data.message;
        ((TextView) findViewById(R.id.tv_failure_message)).setText(
                TextUtils.isEmpty(message) ? "订单提交失败，请稍后再试" : message);
        findViewById(R.id.btn_failure_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click-tracing enter and exit calls surround finish so that the tap is
                // recorded.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
