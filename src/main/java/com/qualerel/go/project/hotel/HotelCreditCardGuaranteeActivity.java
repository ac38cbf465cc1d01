/*
 * Collects credit card guarantee details for a hotel order and passes them to the inherited order
 * submission. onCreate reads the order request bodies from the intent. It then requests the card
 * types and, for logged-in users, the saved cards. Typing a card number looks up the bank once for
 * each distinct six-digit prefix. The user either picks a saved card in the dialog or fills the
 * new-card form. confirm copies the chosen values into both the member and non-member card request
 * bodies, then calls submitOrder with the intent extras. initData is called before initViews,
 * which reads the inherited paymentData.hotelName.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.CreditCardItem;
import com.qualerel.go.project.hotel.entity.obj.CreditCardObject;
import com.qualerel.go.project.hotel.entity.reqbody.GetCommonCreditCardListReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelCardbinReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetUserBindCardListReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.NonMemberSubmitHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.SubmitHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetCommonCreditCardListResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelCardbinResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetUserBindCardListResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.guest.CreditCardDialog;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

/**
 * 信用卡担保页：选择信用卡类型（GetCommonCreditCardList），输入卡号时查询发卡行（gethotelcardbin），
 * 会员可选常用卡（getuserbindcardlist）；确认后由 HotelOrderPaymentBaseActivity.submitOrder 提交
 */
public class HotelCreditCardGuaranteeActivity extends HotelOrderPaymentBaseActivity {

    private Spinner cardTypeSpinner;
    private EditText cardNumberEdit;
    private EditText cardHolderEdit;
    private EditText expiryDateEdit;
    private EditText securityCodeEdit;
    private EditText idNumberEdit;
    private EditText cardPhoneEdit;
    private TextView bankNameView;
    private TextView savedCardView;
    /**
     * Stays null until requestSavedCards succeeds with a non-empty list, and is handed as-is to
     * CreditCardDialog.
     */
    private ArrayList<CreditCardItem> savedCards;
    /**
     * A saved card picked in the dialog. When it is non-null, confirm takes the saved-card branch
     * and ignores the typed fields; choosing another card in the dialog resets it to null.
     */
    private CreditCardItem selectedCard;
    /**
     * The six-digit prefix last sent to requestCardBin. afterTextChanged compares against it so
     * each distinct prefix is looked up only once.
     */
    private String queriedCardBin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_credit_card_guarantee_activity);
        initData();
        // Either extra may be absent. Both fields are inherited and later read by submitOrder.
        submitReqBody = (SubmitHotelOrderReqBody) getIntent().getSerializableExtra("SubmitHotelOrderReqBody");
        nonMemberSubmitReqBody = (NonMemberSubmitHotelOrderReqBody) getIntent().getSerializableExtra("NonMemberSubmitHotelOrderReqBody");
        // 订单详情的担保（xiangqing）不提交新订单，只需空的请求体
        if (submitReqBody == null && "xiangqing".equals(getIntent().getStringExtra("tag"))) {
            submitReqBody = new SubmitHotelOrderReqBody();
            if (!AccountPrefs.getInstance(this).isLoggedIn()) {
                nonMemberSubmitReqBody = new NonMemberSubmitHotelOrderReqBody();
            }
        }
        initViews();
        requestCardTypes();
        // Saved cards are fetched by memberId, so for guests savedCards is never filled.
        if (AccountPrefs.getInstance(this).isLoggedIn()) {
            requestSavedCards();
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_guarantee_hotel_name)).setText(paymentData.hotelName);
        cardTypeSpinner = (Spinner) findViewById(R.id.sp_card_type);
        cardNumberEdit = (EditText) findViewById(R.id.et_card_number);
        cardHolderEdit = (EditText) findViewById(R.id.et_card_holder);
        expiryDateEdit = (EditText) findViewById(R.id.et_expiry_date);
        securityCodeEdit = (EditText) findViewById(R.id.et_security_code);
        idNumberEdit = (EditText) findViewById(R.id.et_id_number);
        cardPhoneEdit = (EditText) findViewById(R.id.et_card_phone);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        savedCardView = (TextView) findViewById(R.id.tv_saved_card);

        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 卡号满6位（卡bin）时查询发卡行
                String number = s.toString().replace(" ", "");
                // Example: typing "6228 48" strips to "622848". Its length is 6 and the prefix
                // differs from the initial null, so one lookup fires. Further digits keep the same
                // prefix and send nothing. Changing a leading digit to give "622849" fires again.
                // Dropping below six digits leaves queriedCardBin unchanged, so retyping the same
                // prefix does not query again.
                if (number.length() >= 6 && !TextUtils.equals(number.substring(0, 6), queriedCardBin)) {
                    queriedCardBin = number.substring(0, 6);
                    // The whole space-stripped number is sent, not only the six-digit prefix.
                    requestCardBin(number);
                }
            }
        });
        savedCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click-trace enter and exit calls bracket the handler so the trace covers the
                // whole click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showSavedCards();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        findViewById(R.id.btn_guarantee_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                confirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void requestCardTypes() {
        GetCommonCreditCardListReqBody reqBody = new GetCommonCreditCardListReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        reqBody.productId = "1";
        ServiceRequest request = new ServiceRequest(HotelParameter.GET_COMMON_CREDITCARD_LIST);
        sendRequest(RequestFactory.create(request, reqBody, GetCommonCreditCardListResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetCommonCreditCardListResBody resBody = (GetCommonCreditCardListResBody) jsonResponse.getPreParseResponseBody();
                // On a null body or empty list the spinner gets no adapter. getSelectedItem then
                // returns null, and confirm sends an empty card type name.
                if (resBody != null && !HotelUtils.isEmptyList(resBody.creditCardTypeList)) {
                    // ArrayAdapter shows each CreditCardObject by its toString. confirm sends that
                    // same string as cardTypeName.
                    cardTypeSpinner.setAdapter(new ArrayAdapter<CreditCardObject>(HotelCreditCardGuaranteeActivity.this,
                            android.R.layout.simple_spinner_item, resBody.creditCardTypeList));
                }
            }
        });
    }

    private void requestCardBin(String cardNo) {
        GetHotelCardbinReqBody reqBody = new GetHotelCardbinReqBody();
        reqBody.cardNo = cardNo;
        ServiceRequest request = new ServiceRequest(HotelParameter.GET_HOTEL_CARDBIN);
        sendRequest(RequestFactory.create(request, reqBody, GetHotelCardbinResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetHotelCardbinResBody resBody = (GetHotelCardbinResBody) jsonResponse.getPreParseResponseBody();
                // A null body clears the bank name. A business error puts the server's description
                // into the same view instead.
                bankNameView.setText(resBody == null ? "" : resBody.bankName);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                bankNameView.setText(jsonResponse.getRspDesc());
            }
        });
    }

    private void requestSavedCards() {
        GetUserBindCardListReqBody reqBody = new GetUserBindCardListReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        ServiceRequest request = new ServiceRequest(HotelParameter.GET_USER_BIND_CARD_LIST);
        sendRequest(RequestFactory.create(request, reqBody, GetUserBindCardListResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetUserBindCardListResBody resBody = (GetUserBindCardListResBody) jsonResponse.getPreParseResponseBody();
                // With an empty list, savedCards keeps its old value and the view's visibility is
                // left unchanged.
                if (resBody != null && !HotelUtils.isEmptyList(resBody.bindCardList)) {
                    savedCards = resBody.bindCardList;
                    savedCardView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showSavedCards() {
        CreditCardDialog dialog = new CreditCardDialog(this, savedCards);
        dialog.setListener(new CreditCardDialog.CreditCardSelectListener() {
            @Override
            public void onCreditCardSelected(CreditCardItem item) {
                selectedCard = item;
                savedCardView.setText(item.cardName + " " + item.cardNo);
                // Hiding the new-card form matches confirm, which ignores those fields while
                // selectedCard is set.
                findViewById(R.id.ll_new_card).setVisibility(View.GONE);
            }

            @Override
            public void onOtherCreditClick() {
                selectedCard = null;
                // Restores the prompt and shows the form again, so confirm validates the typed
                // fields on the next tap.
                savedCardView.setText("使用常用信用卡");
                findViewById(R.id.ll_new_card).setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    private static String textOf(EditText edit) {
        // Trims the text, so whitespace-only input counts as empty in confirm's checks.
        return edit.getText().toString().trim();
    }

    private void confirm() {
        // Read before branching but validated only after the card fields, so incomplete new-card
        // data is reported first.
        String cardPhone = textOf(cardPhoneEdit);
        if (selectedCard != null) {
            // 常用卡：只传卡号后四位
            creditCardReqBody.isUseReserveCreditCard = "1";
            creditCardReqBody.cardLastFourNumber = selectedCard.cardNo;
            creditCardReqBody.cardTypeName = selectedCard.cardName;
        } else {
            // All five new-card fields are required. The phone number is checked separately below
            // because both branches need it.
            if (TextUtils.isEmpty(textOf(cardNumberEdit)) || TextUtils.isEmpty(textOf(cardHolderEdit))
                    || TextUtils.isEmpty(textOf(expiryDateEdit)) || TextUtils.isEmpty(textOf(securityCodeEdit))
                    || TextUtils.isEmpty(textOf(idNumberEdit))) {
                ToastUtils.showToast("请填写完整的信用卡信息", this);
                return;
            }
            Object cardType = cardTypeSpinner.getSelectedItem();
            creditCardReqBody.isUseReserveCreditCard = "0";
            // Spaces are removed before encryptParam, as in the card bin lookup. Only the number
            // and security code go through encryptParam; holder, expiry and ID number are sent as
            // typed.
            creditCardReqBody.creditCardNumber = encryptParam(textOf(cardNumberEdit).replace(" ", ""));
            creditCardReqBody.cardTypeName = cardType == null ? "" : cardType.toString();
            creditCardReqBody.cardHolder = textOf(cardHolderEdit);
            creditCardReqBody.expiryDate = textOf(expiryDateEdit);
            creditCardReqBody.securityCode = encryptParam(textOf(securityCodeEdit));
            // The ID type is fixed to this literal because the form offers no choice of document.
            creditCardReqBody.idCardTypeName = "身份证";
            creditCardReqBody.idNumber = textOf(idNumberEdit);
        }
        // The card fields are already written by this point. Returning here leaves them in
        // creditCardReqBody until the next confirm overwrites them.
        if (TextUtils.isEmpty(cardPhone)) {
            ToastUtils.showToast("请输入持卡人手机号", this);
            return;
        }
        creditCardReqBody.cardPhone = cardPhone;

        // Mirrors every card field into the non-member body, so it holds the same values whichever
        // body submitOrder sends.
        nonMemberCreditCardReqBody.isUseReserveCreditCard = creditCardReqBody.isUseReserveCreditCard;
        nonMemberCreditCardReqBody.cardLastFourNumber = creditCardReqBody.cardLastFourNumber;
        nonMemberCreditCardReqBody.creditCardNumber = creditCardReqBody.creditCardNumber;
        nonMemberCreditCardReqBody.cardTypeName = creditCardReqBody.cardTypeName;
        nonMemberCreditCardReqBody.cardHolder = creditCardReqBody.cardHolder;
        nonMemberCreditCardReqBody.expiryDate = creditCardReqBody.expiryDate;
        nonMemberCreditCardReqBody.securityCode = creditCardReqBody.securityCode;
        nonMemberCreditCardReqBody.idCardTypeName = creditCardReqBody.idCardTypeName;
        nonMemberCreditCardReqBody.idNumber = creditCardReqBody.idNumber;
        nonMemberCreditCardReqBody.cardPhone = cardPhone;

        // The intent extras are passed on unchanged, so the tag and request bodies that opened
        // this page reach submitOrder.
        submitOrder(getIntent().getExtras());
    }
}
