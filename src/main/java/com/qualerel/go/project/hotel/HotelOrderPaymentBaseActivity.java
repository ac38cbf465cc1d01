/*
 * Lets the user guarantee a hotel booking with a credit card: it either sends a card payment for
 * an existing order or submits a new order carrying the card data, then opens an order-detail,
 * duplicate-order or failure screen. onCreate builds the loading dialog, and initData reads the
 * Intent extras and seeds both card bodies; initData must run before submitOrder, which reads
 * paymentData. submitReqBody and nonMemberSubmitReqBody are never assigned in this class, so they
 * have to be set before submitOrder, which otherwise stops at a toast. The loading dialog and
 * requestId are shared, so cancelling the dialog cancels whichever request is in flight.
 */
package com.qualerel.go.project.hotel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.model.HotelFailureData;
import com.qualerel.go.project.hotel.model.HotelSummary;
import com.qualerel.go.project.hotel.model.HotelType;
import com.qualerel.go.project.hotel.model.OrderData;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.CreditCardPaymentReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.NonMemberCreditCardPaymentReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.NonMemberSubmitHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.SubmitHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.resbody.NewSubmitHotelOrderResBody;
import com.qualerel.go.project.hotel.orderbusiness.OrderHotelDetail;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.base64.Base64Encoder;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

/**
 * 酒店担保支付Activity
 */
public class HotelOrderPaymentBaseActivity extends ActionBarActivity {
    /**
     * Read from the "paymentData" extra; its remark, phone and address fields seed the card
     * bodies, and it supplies the order id, type and location used after a successful call.
     */
    protected HotelSummary paymentData;
    protected HotelOrder hotelOrder;
    /**
     * 预定的请求参数
     */
    protected SubmitHotelOrderReqBody submitReqBody;
    /**
     * When non-null, it lets submitOrder go ahead for a user who is not logged in; it then
     * receives the card fields staged in submitReqBody.
     */
    protected NonMemberSubmitHotelOrderReqBody nonMemberSubmitReqBody;
    /**
     * 信用卡请求参数
     */
    protected CreditCardPaymentReqBody creditCardReqBody = new CreditCardPaymentReqBody();
    /**
     * Sent instead of creditCardReqBody on the "xiangqing" path when the user is logged out;
     * initData fills its bookMobile and orderSerialId.
     */
    protected NonMemberCreditCardPaymentReqBody nonMemberCreditCardReqBody = new NonMemberCreditCardPaymentReqBody();

    /**
     * Stays null until onCreate, so showLoading does nothing if it is called earlier.
     */
    private LoadingDialog loadingDialog;
    /**
     * 请求ID
     */
    private String requestId;
    /**
     * 支付方式
     */
    public String payType = "danbao";
    /**
     * From the "hasUR" extra (default false); when false, Back asks for confirmation instead of
     * leaving at once.
     */
    private boolean hasUr;
    /**
     * 联系人姓名
     */
    private String contactName;
    /**
     * 联系人电话
     */
    private String contactNumber;
    /**
     * Taken from the bundle in submitOrder and completed with the order number, dates and location
     * once a new order succeeds.
     */
    private OrderData orderData;

    /**
     * An empty msg keeps the dialog's current text, so showLoading("", false) only dismisses it
     * and showLoading(text, true) replaces the text and shows it.
     */
    private void showLoading(String msg, boolean visible) {
        if (loadingDialog != null) {
            if (visible) {
                if (!TextUtils.isEmpty(msg)) {
                    loadingDialog.setMessage(msg);
                }
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Encrypts the text with Crypto and Base64-encodes the bytes into a String; any exception is
     * logged and the empty string is returned instead of being thrown.
     */
    protected String encryptParam(String param) {
        String enCodeParam = "";
        try {
            byte[] paramBy = Crypto.encrypt(param);
            enCodeParam = new String(Base64Encoder.encode(paramBy));
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return enCodeParam;
    }

    /**
     * Only the second button has a listener, and it closes the screen; the first button gets null.
     */
    private void showExitDialog() {
        DialogFactory.createWithListeners(mActivity, "订单就要完成了，你确定要离开吗？", "继续填写", "离开"
                , null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The trace-engine enter and exit calls bracket finish() so the click is
                        // recorded around the real work.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .show();
    }

    /**
     * Stores the contact under "orderName" and "orderPhone" in the hotel prefs and commits them;
     * it runs only after a new order has been created.
     */
    private void saveContactPrefs() {
        PrefsStore prefsStore = HotelPrefs.getPrefs();
        prefsStore.putString("orderName", contactName);
        prefsStore.putString("orderPhone", contactNumber);
        prefsStore.commit();
    }

    /**
     * The dialog can be dismissed with Back but not by touching outside it, and a cancel is turned
     * into cancelling the running request.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // requestId is empty until the first sendRequest, so a cancel before any request
                // is sent does nothing.
                if (!TextUtils.isEmpty(requestId)) {
                    cancelRequest(requestId);
                }
            }
        });
    }

    /**
     * getSerializableExtra returns null when "paymentData" is missing, and the field reads below
     * then throw NullPointerException.
     */
    public void initData() {
        paymentData = (HotelSummary) getIntent().getSerializableExtra("paymentData");
        hotelOrder = (HotelOrder) getIntent().getSerializableExtra("hotelOrder");
        hasUr = getIntent().getBooleanExtra("hasUR", false);
        contactName = getIntent().getStringExtra("contact_name");
        contactNumber = getIntent().getStringExtra("contact_number");

        // The member body takes memberId from remark and orderSerialId from phone; the non-member
        // body takes bookMobile from address and the same phone as its order id.
        creditCardReqBody.memberId = paymentData.remark;
        creditCardReqBody.orderSerialId = paymentData.phone;

        nonMemberCreditCardReqBody.bookMobile = paymentData.address;
        nonMemberCreditCardReqBody.orderSerialId = paymentData.phone;

        setTitle("信用卡担保");
        setBackEnabled();
        setNavigationIcon(R.drawable.arrow_common_back_rest);

    }

    /**
     * 提交订单
     */
    public void submitOrder(Bundle bundle) {
        // The bundle also has to carry a "SubmitHotelOrderReqBody" entry, which is read only when
        // a new order succeeds.
        orderData = (OrderData) bundle.getSerializable("orderdata");
        String tag = bundle.getString("tag");

        AccountPrefs accountPrefs = AccountPrefs.getInstance(mActivity);

        // Read once and kept final so the callbacks pick the same member or non-member branch as
        // the request that was sent.
        final boolean isLoggedIn = accountPrefs.isLoggedIn();
        // 会员提交 submitReqBody / creditCardReqBody，非会员提交 nonMember* 请求体
        if (isLoggedIn || nonMemberSubmitReqBody != null) {
            // Even the non-member path needs submitReqBody, because the card fields are staged in
            // it before being copied to the non-member body.
            if (null == submitReqBody) {
                ToastUtils.show("参数错误，请返回重试", getApplicationContext());
                return;
            }

            // The "xiangqing" tag sends the prepared credit-card body to the credit-card payment
            // service. Any other tag first copies the card fields into submitReqBody and submits a new order.
            if ("xiangqing".equals(tag)) {
                // Pays for an order that already exists; the body is chosen by login state, member
                // card body when logged in and non-member card body otherwise.
                ServiceRequest request = new ServiceRequest(HotelParameter.CREDIT_CARD_PAYMENT);
                showLoading(getString(R.string.d_c_hotel_submit_order), true);
                // Keeping the returned id lets the dialog's cancel listener cancel exactly this
                // request.
                requestId = sendRequest(RequestFactory.create(request, isLoggedIn ? creditCardReqBody : nonMemberCreditCardReqBody), new HotelRequestContext() {
                    @Override
                    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        showLoading("", false);

                        // A duplicate is recognised only when the type is "1", the code is "1000"
                        // and the description contains both "重复" and "订单"; for example "订单重复提交"
                        // matches and leaves for the duplicate screen, while any other business
                        // error opens the failure screen and keeps this screen open.
                        if (jsonResponse.getRspType().equals("1") && jsonResponse.getRspCode().equals("1000") && jsonResponse.getRspDesc().indexOf("重复") >= 0 && jsonResponse.getRspDesc().indexOf("订单") >= 0) {
                            Intent intent = new Intent(HotelOrderPaymentBaseActivity.this, HotelOrderTwiceActivity.class);
                            HotelType type = new HotelType();
                            type.code = HotelType.TYPE_DOMESTIC;
                            // The duplicate screen gets a HotelType with the domestic code under
                            // "orderdata" and no order details on this path.
                            type.name = "test";
                            intent.putExtra("orderdata", type);

                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(HotelOrderPaymentBaseActivity.this, HotelOrderFailureActivity.class);
                            HotelFailureData data = new HotelFailureData();
                            data.failureType = HotelFailureData.TYPE_HOTEL;
                            data.message = jsonResponse.getRspDesc();
                            data.isCreditCardPayment = true;
                            intent.putExtra("data", data);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCanceled(CancelInfo cancelInfo) {
                        showLoading("", false);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        showLoading("", false);
                        // A network failure shows the failure screen flagged as a card payment,
                        // without finishing, so Back returns here.
                        Intent intent = new Intent(HotelOrderPaymentBaseActivity.this, HotelOrderFailureActivity.class);
                        HotelFailureData data = new HotelFailureData();
                        data.failureType = HotelFailureData.TYPE_HOTEL;
                        data.message = errorInfo.getDesc();
                        data.isCreditCardPayment = true;
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }

                    @Override
                    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        showLoading("", false);
                        // Order type "2" passes the member id to the detail screen; any other type
                        // passes the reserved mobile and backType "1" instead.
                        if (TextUtils.equals("2", paymentData.orderType)) {
                            Intent intent = new Intent(getApplicationContext(), OrderHotelDetail.class);
                            intent.putExtra("OrderID", paymentData.phone);
                            intent.putExtra("orderMemberId", paymentData.remark);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), OrderHotelDetail.class);
                            intent.putExtra("OrderID", paymentData.phone);
                            intent.putExtra("YudingMobile", paymentData.reserveMobile);
                            intent.putExtra("backType", "1");
                            startActivity(intent);
                        }
                        finish();
                    }

                });
            } else {
                // 使用备用卡
                if ("1".equals(creditCardReqBody.isUseReserveCreditCard) && creditCardReqBody.cardLastFourNumber != null) {
                    // The saved reserve card is used only when the flag is "1" and the last four
                    // digits are present; then just the last four and card type are sent,
                    // otherwise the full card number, holder, expiry, security code and ID are
                    // copied.
                    submitReqBody.isUseReserveCreditCard = "1";
                    submitReqBody.cardLastFourNumber = creditCardReqBody.cardLastFourNumber;
                    submitReqBody.cardTypeName = creditCardReqBody.cardTypeName;
                } else {
                    submitReqBody.creditCardNumber = creditCardReqBody.creditCardNumber;
                    submitReqBody.cardTypeName = creditCardReqBody.cardTypeName;
                    submitReqBody.cardHolder = creditCardReqBody.cardHolder;
                    submitReqBody.expiryDate = creditCardReqBody.expiryDate;
                    submitReqBody.SecurityCode = creditCardReqBody.securityCode;
                    submitReqBody.idCardTypeName = creditCardReqBody.idCardTypeName;
                    submitReqBody.idNumber = creditCardReqBody.idNumber;
                }
                // The card phone is copied in both cases.
                submitReqBody.cardPhone = creditCardReqBody.cardPhone;

                // Fixed values sent with every new order from this screen.
                submitReqBody.isUsePublicTill = "1";
                //统计会话ID
                submitReqBody.sessionId = TrackManager.getInstance(this).getSessionKey();
                // The session count is the track manager's queue size turned into a string.
                submitReqBody.sessionCount = String.valueOf(TrackManager.getInstance(mActivity).getQueueSize());
                submitReqBody.appKey = "1";
                if (!isLoggedIn) {
                    // Copies the staged fields from submitReqBody, so it must run after the card
                    // fields and the session values above have been set.
                    nonMemberSubmitReqBody.creditCardNumber = submitReqBody.creditCardNumber;
                    nonMemberSubmitReqBody.cardTypeName = submitReqBody.cardTypeName;
                    nonMemberSubmitReqBody.cardHolder = submitReqBody.cardHolder;
                    nonMemberSubmitReqBody.expiryDate = submitReqBody.expiryDate;
                    nonMemberSubmitReqBody.SecurityCode = submitReqBody.SecurityCode;
                    nonMemberSubmitReqBody.idCardTypeName = submitReqBody.idCardTypeName;
                    nonMemberSubmitReqBody.idNumber = submitReqBody.idNumber;
                    nonMemberSubmitReqBody.cardPhone = submitReqBody.cardPhone;
                    nonMemberSubmitReqBody.isUsePublicTill = submitReqBody.isUsePublicTill;
                    nonMemberSubmitReqBody.sessionId = submitReqBody.sessionId;
                    nonMemberSubmitReqBody.sessionCount = submitReqBody.sessionCount;
                    nonMemberSubmitReqBody.appKey = submitReqBody.appKey;
                }

                // Without a member id a member's order is never sent; only a toast is shown.
                if (isLoggedIn && TextUtils.isEmpty(submitReqBody.memberId)) {
                    ToastUtils.show("下单失败", mActivity);
                } else {
                    // The service and body follow login state: member submit with submitReqBody,
                    // non-member submit with nonMemberSubmitReqBody.
                    ServiceRequest request = new ServiceRequest(isLoggedIn ? HotelParameter.SUBMIT_HOTEL_ORDER : HotelParameter.NONMENBER_SUBMIT_HOTEL_ORDER);
                    showLoading(getString(R.string.d_c_hotel_submit_order), true);

                    // The response is parsed into NewSubmitHotelOrderResBody, which both
                    // onBizError and onSucces read.
                    requestId = sendRequest(RequestFactory.create(request, isLoggedIn ? submitReqBody : nonMemberSubmitReqBody, NewSubmitHotelOrderResBody.class), new HotelResponseHandler() {
                        @Override
                        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                            showLoading("", false);
                            Intent intent;
                            NewSubmitHotelOrderResBody resbody = jsonResponse.getResponseBody(NewSubmitHotelOrderResBody.class);
                            // Without a parsed body only the description is shown as a toast, and
                            // the user stays on this screen to try again.
                            if (resbody == null) {
                                ToastUtils.show(jsonResponse.getRspDesc(), mActivity);
                            } else if (jsonResponse.getRspType().equals("1") && jsonResponse.getRspCode().equals("1100") && jsonResponse.getRspDesc().indexOf("重复") >= 0 && jsonResponse.getRspDesc().indexOf("订单") >= 0) {
                                // Unlike the card path, a duplicate here is matched with code
                                // "1100", and the existing order's id, hotel, dates, guest, state
                                // and reason are passed along with the contact number.
                                intent = new Intent(HotelOrderPaymentBaseActivity.this, HotelOrderTwiceActivity.class);
                                HotelType type = new HotelType();
                                type.code = HotelType.TYPE_DOMESTIC;
                                type.name = "test";
                                intent.putExtra("orderdata", type);
                                intent.putExtra("OrderId", resbody.orderSerialId);
                                intent.putExtra("HotelName", resbody.hotelName);
                                intent.putExtra("ComeDate", resbody.comeDate);
                                intent.putExtra("LeaveDate", resbody.leaveDate);
                                intent.putExtra("Person", resbody.guestName);
                                intent.putExtra("State", resbody.orderFlagDesc);
                                intent.putExtra("Desc", resbody.repeatSubmitOrderReson);
                                intent.putExtra("Mobile", contactNumber);
                                startActivity(intent);
                                finish();
                            } else {
                                // Business failures open the failure screen tagged with this
                                // activity's name and pay type "isDanBao", then close this screen.
                                intent = new Intent(HotelOrderPaymentBaseActivity.this, HotelOrderFailureActivity.class);
                                HotelFailureData data = new HotelFailureData();
                                data.failureType = HotelFailureData.TYPE_HOTEL;
                                data.message = jsonResponse.getRspDesc();
                                intent.putExtra("activity_tag", "HotelOrderPaymentBaseActivity");
                                intent.putExtra("data", data);
                                intent.putExtra("payType", "isDanBao");
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void onCanceled(CancelInfo cancelInfo) {
                            showLoading("", false);
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                            showLoading("", false);
                            // Network errors take the same route as business failures, using the
                            // error description as the message.
                            Intent intent = new Intent(HotelOrderPaymentBaseActivity.this, HotelOrderFailureActivity.class);
                            HotelFailureData data = new HotelFailureData();
                            data.failureType = HotelFailureData.TYPE_HOTEL;
                            data.message = errorInfo.getDesc();
                            intent.putExtra("activity_tag", "HotelOrderPaymentBaseActivity");
                            intent.putExtra("data", data);
                            intent.putExtra("payType", "isDanBao");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                            showLoading("", false);
                            // A null pre-parsed body only hides the dialog, leaving the user on
                            // this screen with nothing opened.
                            NewSubmitHotelOrderResBody orderResBody = (NewSubmitHotelOrderResBody) jsonResponse.getPreParseResponseBody();
                            if (orderResBody != null) {
                                String orderNumber = orderResBody.orderSerialId;
                                // After these two assignments defaultIndex holds the new order
                                // number.
                                HotelUtils.defaultIndex = "0";
                                HotelUtils.defaultIndex = orderNumber;

                                // Throws NullPointerException if the bundle had no "orderdata"
                                // entry, because orderData is only read from it in submitOrder.
                                orderData.orderSerialId = orderNumber;
                                orderData.submitted = true;
                                orderData.latitude = paymentData.latitude;
                                orderData.mapLatitude = paymentData.latitude;
                                orderData.cityName = paymentData.cityName;// 城市名字
                                orderData.brandName = paymentData.brandName; // 品牌名称
                                orderData.comeDate = orderResBody.comeDate;
                                // Reads the hotel id from the bundle's "SubmitHotelOrderReqBody"
                                // entry, which the callback keeps through the captured bundle.
                                orderData.hotelId = ((SubmitHotelOrderReqBody) bundle.getSerializable("SubmitHotelOrderReqBody")).hotelId;

                                // The contact is saved before the detail screen opens; backType
                                // "1" is passed as on the card path.
                                saveContactPrefs();
                                Intent intent = new Intent(getApplicationContext(), OrderHotelDetail.class);
                                intent.putExtra("OrderID", orderNumber);
                                intent.putExtra("YudingMobile", contactNumber);
                                intent.putExtra("backType", "1");
                                startActivity(intent);

                                finish();
                            }
                        }
                    });
                }

            }

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every call to finish, from the exit dialog, the callbacks or elsewhere, records this
        // tracking event after the screen is closed.
        TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_1011", "fanhui");
    }

    @Override
    public void onBackPressed() {
        // Without the hasUR flag, Back asks for confirmation instead of leaving straight away.
        if (!hasUr) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created here, so showLoading works only after onCreate has run.
        initLoadingDialog();
    }
}
