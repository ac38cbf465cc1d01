/*
 * Collects a new bank card's details and binds it through up to three server calls. The first is
 * an optional card-number lookup, run only when no card number came in the launch intent. The
 * second is a bind request that returns a serial id, and the third is an SMS-code verify that uses
 * that serial id. The single submit button drives the whole sequence by checking whether cardNo
 * and serialId are already set, so each step must succeed before the next can run. When a
 * PaymentReq was passed in, a successful verify hands the new binding straight to
 * BankCardPayHelper for payment; otherwise the activity finishes with RESULT_OK.
 */
package com.qualerel.go.module.pay.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.pay.BankCardPayHelper;
import com.qualerel.go.module.pay.entity.BankCardBindReqBody;
import com.qualerel.go.module.pay.entity.BankCardBindResBody;
import com.qualerel.go.module.pay.entity.BankCardBindVerifyReqBody;
import com.qualerel.go.module.pay.entity.BankCardBindVerifyResBody;
import com.qualerel.go.module.pay.entity.BankCardCanBindReqBody;
import com.qualerel.go.module.pay.entity.BankCardCanBindResBody;
import com.qualerel.go.module.pay.entity.BankCardSendSmsReqBody;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.util.ExpiryDatePicker;
import com.qualerel.go.module.pay.util.PayUtils;
import com.qualerel.go.module.pay.webservice.CommunalPaymentParameter;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.edittext.DivisionEditText;

import java.util.Locale;

/**
 * 填写新银行卡信息：绑卡（bind）→ 短信验证（sendsms / bindverify）。
 * 从收银台进入时带卡信息与支付请求，绑卡后用这张卡支付；从"添加银行卡"进入时先输入卡号查询能否绑定（canbind）。
 */
public class PaymentBankCardWriteInfoActivity extends PayCardBaseActivity implements View.OnClickListener {

    /**
     * Null when opened without a payment request; this picks where the member id comes from and
     * whether a successful verify pays or just finishes.
     */
    private PaymentReq paymentReq;
    private String bankName;
    /**
     * Empty or null until a card is known, and that emptiness is what makes submit run the card
     * lookup instead of binding.
     */
    private String cardNo;
    /**
     * The code treats "2" as a credit card: it shows the credit block, labels the card as credit
     * and requires CVV2 and expiry.
     */
    private String cardType;
    private String channel;
    private String subChannel;
    /**
     * Four-digit MMYY string built by the expiry picker, e.g. month 3 of 2027 gives "0327"; it
     * stays null until a date is picked.
     */
    private String expiredDate;
    /**
     * Set from the bind response; once it is non-empty, submit switches from binding to verifying,
     * and sendSms sends it as the request key.
     */
    private String serialId;

    private DivisionEditText cardNoInput;
    private TextView cardInfoView;
    private View infoContainer;
    private View creditContainer;
    private View codeContainer;
    private EditText nameInput;
    private EditText idNoInput;
    private EditText cvv2Input;
    private TextView expiryView;
    private EditText mobileInput;
    private EditText codeInput;
    private Button sendButton;
    private Button submitButton;

    /**
     * Puts the card and payment details into extras under the keys that onCreate reads back; pass
     * a null or empty cardNo to start at the card-number lookup step.
     */
    public static void start(Activity activity, String bankName, String cardNo, String cardType, PaymentReq paymentReq,
                             String channel, String subChannel) {
        Intent intent = new Intent(activity, PaymentBankCardWriteInfoActivity.class);
        intent.putExtra("bankName", bankName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("cardType", cardType);
        intent.putExtra("payment_req", paymentReq);
        intent.putExtra("channel", channel);
        intent.putExtra("subChannel", subChannel);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_bank_card_write_info);
        setTitle("填写银行卡信息");
        Intent intent = getIntent();
        bankName = intent.getStringExtra("bankName");
        cardNo = intent.getStringExtra("cardNo");
        cardType = intent.getStringExtra("cardType");
        paymentReq = (PaymentReq) intent.getSerializableExtra("payment_req");
        channel = intent.getStringExtra("channel");
        subChannel = intent.getStringExtra("subChannel");

        cardNoInput = (DivisionEditText) findViewById(R.id.card_no);
        cardInfoView = (TextView) findViewById(R.id.tv_card_info);
        infoContainer = findViewById(R.id.info_container);
        creditContainer = findViewById(R.id.credit_container);
        codeContainer = findViewById(R.id.code_container);
        nameInput = (EditText) findViewById(R.id.et_name);
        idNoInput = (EditText) findViewById(R.id.et_id_no);
        cvv2Input = (EditText) findViewById(R.id.et_cvv2);
        expiryView = (TextView) findViewById(R.id.tv_expiry);
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        codeInput = (EditText) findViewById(R.id.validate_code);
        sendButton = (Button) findViewById(R.id.sms_send);
        submitButton = (Button) findViewById(R.id.btn_submit);
        expiryView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // With a card number already known, the number input is hidden and the details form shows
        // right away; otherwise the user types a number first and checkCard fills these fields in.
        if (!TextUtils.isEmpty(cardNo)) {
            showCardInfo();
        }
    }

    /**
     * Takes the member id from the payment request when one is present, else from the stored
     * account prefs.
     */
    private String getMemberId() {
        return paymentReq != null ? paymentReq.memberId : AccountPrefs.getInstance(this).getMemberId();
    }

    /**
     * Swaps the number input for a read-only card label and shows the holder form; the credit
     * block with CVV2 and expiry appears only for card type "2".
     */
    private void showCardInfo() {
        cardNoInput.setVisibility(View.GONE);
        cardInfoView.setText(bankName + ("2".equals(cardType) ? " 信用卡 " : " 储蓄卡 ") + cardNo);
        infoContainer.setVisibility(View.VISIBLE);
        creditContainer.setVisibility("2".equals(cardType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == expiryView) {
            ExpiryDatePicker picker = new ExpiryDatePicker(this);
            picker.setOnDateSelectedListener((year, month) -> {
                // The request value keeps a two-digit month and a two-digit year with no
                // separator, while the label shows month and full year, e.g. 3 and 2027 give
                // "0327" and "03/2027".
                expiredDate = String.format(Locale.getDefault(), "%02d%02d", month, year % 100);
                expiryView.setText(String.format(Locale.getDefault(), "%02d/%d", month, year));
            });
            picker.show();
        } else if (v == sendButton) {
            sendSms();
        } else if (v == submitButton) {
            // Submit's action depends on progress: with no card yet it runs the lookup, with a
            // card but no serial id it binds, and with both it verifies the SMS code.
            if (TextUtils.isEmpty(cardNo)) {
                checkCard();
            } else if (TextUtils.isEmpty(serialId)) {
                bindCard();
            } else {
                verifyBind();
            }
        }
    }

    // 查询该卡能否绑定，"3" 为可绑定的新卡
    private void checkCard() {
        // The typed number is encrypted with PayUtils before it is sent; an empty entry shows a
        // dialog and sends nothing.
        String number = cardNoInput.getResult();
        if (TextUtils.isEmpty(number)) {
            PayUtils.showConfirmDialog(this, "请输入卡号");
            return;
        }
        BankCardCanBindReqBody reqBody = new BankCardCanBindReqBody();
        reqBody.cardNo = PayUtils.encryptString(number);
        reqBody.memberId = getMemberId();
        requestWithLoading(RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.JIN_FU_CAN_BIND), reqBody,
                BankCardCanBindResBody.class), new Callback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                BankCardCanBindResBody resBody = (BankCardCanBindResBody) jsonResponse.getPreParseResponseBody();
                // A null parsed body ends silently and leaves the number input in place, so the
                // user can submit again.
                if (resBody == null) {
                    return;
                }
                if ("3".equals(resBody.state)) {
                    // The bank name, type and number from the server replace the local ones, so
                    // the bind step sends the server's cardNo, not the typed text.
                    bankName = resBody.bankName;
                    cardType = resBody.cardType;
                    cardNo = resBody.cardNo;
                    showCardInfo();
                } else {
                    PayUtils.showDialogWithButtonRes(mActivity, resBody.stateDesc, R.string.payment_dialog_ok_str);
                }
            }
        });
    }

    private void bindCard() {
        String name = nameInput.getText().toString().trim();
        String idNo = idNoInput.getText().toString().trim();
        String mobile = mobileInput.getText().toString().trim();
        String cvv2 = cvv2Input.getText().toString().trim();
        // Name, ID number and mobile are always required; CVV2 and expiry are required only for
        // credit cards, so a debit card passes with those fields empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo) || TextUtils.isEmpty(mobile)
                || ("2".equals(cardType) && (TextUtils.isEmpty(cvv2) || TextUtils.isEmpty(expiredDate)))) {
            ToastUtils.showToast("请填写完整的银行卡信息", this);
            return;
        }
        BankCardBindReqBody reqBody = new BankCardBindReqBody();
        reqBody.memberId = getMemberId();
        reqBody.mobile = mobile;
        reqBody.cardNo = cardNo;
        reqBody.cardHolderName = name;
        // The ID type is fixed to "1" on every request, and cvv2 and expiredDate are left unset
        // for cards that are not type "2".
        reqBody.idTypeInfo = "1";
        reqBody.cardHolderId = idNo;
        reqBody.cardTypeInfo = cardType;
        if ("2".equals(cardType)) {
            reqBody.cvv2 = cvv2;
            reqBody.expiredDate = expiredDate;
        }
        requestWithLoading(RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.JIN_FU_BIND), reqBody,
                BankCardBindResBody.class), new Callback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                BankCardBindResBody resBody = (BankCardBindResBody) jsonResponse.getPreParseResponseBody();
                // Storing serialId here is what routes the next submit to verifyBind; the code
                // field is revealed and the button relabelled at the same moment.
                if (resBody != null) {
                    serialId = resBody.serialId;
                    codeContainer.setVisibility(View.VISIBLE);
                    submitButton.setText("确认");
                }
            }
        });
    }

    private void sendSms() {
        BankCardSendSmsReqBody reqBody = new BankCardSendSmsReqBody();
        // Only the serial id from the bind step is sent; the plain Callback shows nothing on
        // success and reports only errors.
        reqBody.serialId = serialId;
        requestWithLoading(RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.JIN_FU_SEND_SMS), reqBody),
                new Callback());
    }

    private void verifyBind() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入短信验证码", this);
            return;
        }
        BankCardBindVerifyReqBody reqBody = new BankCardBindVerifyReqBody();
        reqBody.serialId = serialId;
        reqBody.dynamicCode = code;
        // Sends the serial id from bindCard together with the typed code; the response carries the
        // bindCradCode used for payment.
        requestWithLoading(RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.JIN_FU_BIND_VERIFY), reqBody,
                BankCardBindVerifyResBody.class), new Callback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                BankCardBindVerifyResBody resBody = (BankCardBindVerifyResBody) jsonResponse.getPreParseResponseBody();
                if (resBody == null) {
                    return;
                }
                if (paymentReq != null) {
                    // 绑卡成功后用这张卡支付
                    BankCardPayHelper helper = new BankCardPayHelper(mActivity);
                    helper.setExtraInfo(channel, subChannel);
                    // Mobile and CVV2 are read again from the inputs at this point, and the last
                    // four digits are cut from the end of cardNo, e.g. "6222021234" gives "1234".
                    helper.payWithBoundCard(paymentReq, resBody.bindCradCode, mobileInput.getText().toString().trim(),
                            cardNo.substring(cardNo.length() - 4), cvv2Input.getText().toString().trim());
                } else {
                    ToastUtils.showToast("绑定成功", mActivity);
                    // RESULT_OK tells the launching screen that the card was bound.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 出错时提示服务端信息
     */
    private class Callback implements HotelRequestContext {
        /**
         * Does nothing here; each request that needs its response overrides this, while business
         * errors show the server's rspDesc in a dialog, transport errors show the ErrorInfo text
         * as a toast and cancellations are ignored.
         */
        @Override
        public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        }

        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            PayUtils.showDialogWithButtonRes(mActivity, jsonResponse.getRspDesc(), R.string.payment_dialog_ok_str);
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            ToastUtils.showToast(errorInfo.getDesc(), mActivity);
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
        }
    }
}
