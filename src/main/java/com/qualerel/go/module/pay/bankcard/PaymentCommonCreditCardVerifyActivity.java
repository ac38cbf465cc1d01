/*
 * Asks for the CVV2 of an already bound credit card and then pays with it through
 * BankCardPayHelper. Callers build the launch extras with createBundle, whose keys onCreate reads
 * back one for one. The screen keeps no state beyond those extras and the CVV2 input. Each tap on
 * submit with a non-empty code starts a new payment attempt.
 */
package com.qualerel.go.module.pay.bankcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.pay.BankCardPayHelper;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 常用信用卡验证安全码（CVV2）后用已绑定的卡支付
 */
public class PaymentCommonCreditCardVerifyActivity extends PayCardBaseActivity implements View.OnClickListener {

    private PaymentReq paymentReq;
    private String lastFour;
    private String bindCradCode;
    private String mobile;
    private String channel;
    private String subChannel;
    private EditText cvv2Input;

    /**
     * The keys here must match the get calls in onCreate; lastFour is both shown to the user and
     * passed on to the payment.
     */
    public static Bundle createBundle(PaymentReq paymentReq, String lastFour, String bindCradCode, String mobile,
                                      String channel, String subChannel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payment_req", paymentReq);
        bundle.putString("lastFour", lastFour);
        bundle.putString("bindCradCode", bindCradCode);
        bundle.putString("mobile", mobile);
        bundle.putString("channel", channel);
        bundle.putString("subChannel", subChannel);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_credit_card_verify);
        setTitle("验证信用卡");
        // getExtras is used without a null check, so this screen must be started with the bundle
        // from createBundle.
        Bundle bundle = getIntent().getExtras();
        paymentReq = (PaymentReq) bundle.getSerializable("payment_req");
        lastFour = bundle.getString("lastFour");
        bindCradCode = bundle.getString("bindCradCode");
        mobile = bundle.getString("mobile");
        channel = bundle.getString("channel");
        subChannel = bundle.getString("subChannel");

        ((TextView) findViewById(R.id.tv_card_info)).setText("信用卡尾号 " + lastFour);
        cvv2Input = (EditText) findViewById(R.id.et_cvv2);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the CVV2 is checked here; every other payment field comes unchanged from the launch
        // bundle.
        String cvv2 = cvv2Input.getText().toString().trim();
        if (TextUtils.isEmpty(cvv2)) {
            ToastUtils.showToast("请输入安全码", this);
            return;
        }
        BankCardPayHelper helper = new BankCardPayHelper(this);
        helper.setExtraInfo(channel, subChannel);
        helper.payWithBoundCard(paymentReq, bindCradCode, mobile, lastFour, cvv2);
    }
}
