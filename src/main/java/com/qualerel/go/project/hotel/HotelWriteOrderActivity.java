/*
 * Collects guest, contact phone, arrival time, insurance and coupon choices for one room price
 * policy and turns them into a hotel order. onCreate reads the serialized room, policy, hotel and
 * search data from the intent, and initViews builds the widgets from them; every change to the
 * room count or to insurance recomputes the total at the bottom. On submit the form is validated
 * and a member request body is built; when no account is logged in, that body is also copied into
 * a non-member body. A policy that needs a guarantee hands both bodies to the credit-card
 * guarantee page; otherwise sendOrder posts the order and routes to the payment, duplicate-order
 * or failure page.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.callback.InsuranceSelectListener;
import com.qualerel.go.project.hotel.entity.obj.HotelInsuranceInfoNew;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoInRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.reqbody.NonMemberSubmitHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.SubmitHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSingleRoomResBody;
import com.qualerel.go.project.hotel.entity.resbody.NewSubmitHotelOrderResBody;
import com.qualerel.go.project.hotel.model.HotelFailureData;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.model.HotelSummary;
import com.qualerel.go.project.hotel.model.HotelType;
import com.qualerel.go.project.hotel.model.OrderData;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.ArriveTimeView;
import com.qualerel.go.project.hotel.widget.CouponGroupView;
import com.qualerel.go.project.hotel.widget.HotelWriteOrderServiceAndInsuranceLayout;
import com.qualerel.go.project.hotel.widget.guest.HotelGuestFormManager;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

/**
 * 酒店填写订单页：入住人、联系手机、到店时间，提交订单（会员 SubmitHotelOrder，非会员 NonMemberSubmitHotelOrder）；
 * 需担保的房型转到信用卡担保页，其余提交后转到支付页
 */
public class HotelWriteOrderActivity extends ActionBarActivity {

    /**
     * Extra keys shared by getBundle and onCreate; both sides must use these same constants, or
     * the fields arrive null.
     */
    private static final String KEY_ROOM = "singleRoom";
    private static final String KEY_POLICY = "pricePolicy";
    private static final String KEY_HOTEL_IN_ROOM = "hotelInRoom";
    private static final String KEY_HOTEL_INFO = "hotelInfo";
    private static final String KEY_CONDITION = "searchCondition";
    private static final String KEY_FROM = "from";

    private GetHotelSingleRoomResBody roomResBody;
    private PricePolicyInfoObject policy;
    private HotelInfoInRoomObject hotelInRoom;
    private HotelInfoObject hotelInfo;
    private HotelSearchCondition searchCondition;
    /**
     * refer and orderSign come from plain intent extras rather than from getBundle, and are only
     * passed on into the request bodies as refId and orderSign.
     */
    private String refer;
    private String orderSign;

    private HotelGuestFormManager guestFormManager;
    private ArriveTimeView arriveTimeView;
    private HotelWriteOrderServiceAndInsuranceLayout insuranceLayout;
    private CouponGroupView couponGroupView;
    private TextView totalPriceView;
    private LoadingDialog loadingDialog;
    /**
     * Holds the arriveTime code of the chosen entry, not its display text; it stays empty when the
     * room has no arrival options, and that empty value is what gets sent.
     */
    private String arriveTime = "";
    /**
     * Starts at 1 and is replaced only in onRoomCountChanged; the total price, guest rows,
     * insurance rows and roomNum all read it.
     */
    private int roomCount = 1;

    /**
     * HotelWriteOrderManualTarget 在酒店信息和单房请求都成功后调用；policy 为空时取房型的第一个价格政策
     */
    public static Bundle getBundle(GetHotelSingleRoomResBody roomResBody, PricePolicyInfoObject policy,
                                   HotelInfoInRoomObject hotelInRoom, HotelInfoObject hotelInfo,
                                   HotelSearchCondition searchCondition, String from) {
        // Values are stored as Serializable extras, so every object passed must be serializable;
        // null values are allowed, and the readers in this class check for them.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ROOM, roomResBody);
        bundle.putSerializable(KEY_POLICY, policy);
        bundle.putSerializable(KEY_HOTEL_IN_ROOM, hotelInRoom);
        bundle.putSerializable(KEY_HOTEL_INFO, hotelInfo);
        bundle.putSerializable(KEY_CONDITION, searchCondition);
        bundle.putString(KEY_FROM, from);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_write_order_activity);
        setTitle("填写订单");
        setBackEnabled();

        Intent intent = getIntent();
        roomResBody = (GetHotelSingleRoomResBody) intent.getSerializableExtra(KEY_ROOM);
        policy = (PricePolicyInfoObject) intent.getSerializableExtra(KEY_POLICY);
        hotelInRoom = (HotelInfoInRoomObject) intent.getSerializableExtra(KEY_HOTEL_IN_ROOM);
        hotelInfo = (HotelInfoObject) intent.getSerializableExtra(KEY_HOTEL_INFO);
        searchCondition = (HotelSearchCondition) intent.getSerializableExtra(KEY_CONDITION);
        refer = intent.getStringExtra("refer");
        orderSign = intent.getStringExtra("orderSign");
        // The fallback needs roomResBody, its room and a non-empty pricePolicyInfo list; if any of
        // these is missing, policy stays null and the page shows an empty room name and a total of
        // 0.
        if (policy == null && roomResBody != null && roomResBody.room != null
                && !HotelUtils.isEmptyList(roomResBody.room.pricePolicyInfo)) {
            policy = roomResBody.room.pricePolicyInfo.get(0);
        }

        // Made non-cancelable so the spinner stays up while an order request is in flight; every
        // response path in sendOrder dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        initViews();
    }

    /**
     * Must run after the intent fields are read, because each widget is filled from roomResBody,
     * policy, hotelInRoom and searchCondition when it is created.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_hotel_name)).setText(hotelInRoom != null ? hotelInRoom.hotelName : "");
        ((TextView) findViewById(R.id.tv_room_name)).setText(policy != null ? policy.roomName : "");
        ((TextView) findViewById(R.id.tv_check_date)).setText(
                HotelUtils.toChineseMonthDay(getComeDate()) + " - " + HotelUtils.toChineseMonthDay(getLeaveDate()));
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);

        guestFormManager = new HotelGuestFormManager(this);
        guestFormManager.initViews();
        // Guest rows are built for the current roomCount; onRoomCountChanged repeats this call so
        // the rows follow the selected count.
        guestFormManager.setRoomInfo(roomResBody, roomCount, false);
        guestFormManager.setMaxRoomCount(roomResBody != null && roomResBody.room != null ? roomResBody.room.inMost : null);

        // 到店时间
        LinearLayout arriveLayout = (LinearLayout) findViewById(R.id.ll_arrive_time);
        // Display texts and codes come from one list in the same order, so the index reported by
        // the picker maps back to the matching arriveTimeInfoList entry.
        if (roomResBody != null && !HotelUtils.isEmptyList(roomResBody.arriveTimeInfoList)) {
            final ArrayList<String> times = new ArrayList<String>();
            for (GetHotelSingleRoomResBody.ArriveTimeInfo info : roomResBody.arriveTimeInfoList) {
                times.add(info.arriveTimeDes);
            }
            // Preselects the first option, so a submit without touching the picker still sends the
            // first entry's code.
            arriveTime = roomResBody.arriveTimeInfoList.get(0).arriveTime;
            arriveTimeView = new ArriveTimeView(this);
            arriveTimeView.initView(null);
            arriveTimeView.setTimes(times);
            arriveTimeView.setOnTimeSelectedListener(new ArriveTimeView.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(String time, int index) {
                    arriveTime = roomResBody.arriveTimeInfoList.get(index).arriveTime;
                }
            });
            arriveLayout.addView(arriveTimeView.getContentView());
        } else {
            arriveLayout.setVisibility(View.GONE);
        }

        // 保险
        insuranceLayout = (HotelWriteOrderServiceAndInsuranceLayout) findViewById(R.id.hotel_write_order_insurance);
        // Any insurance toggle can change selectedPrice, which getTotalPrice adds once on top of
        // the room total.
        insuranceLayout.setCallback(new InsuranceSelectListener() {
            @Override
            public void onInsuranceSelected(boolean isSelect, HotelInsuranceInfoNew.InsuranceType insurance) {
                if (totalPriceView != null) {
                    updateTotalPrice();
                }
            }
        });
        // The insurance rows are sized by roomCount, so this call is repeated whenever the count
        // changes.
        insuranceLayout.setData(roomCount, roomResBody != null ? roomResBody.insuranceInfoNew : null);

        // 优惠券
        couponGroupView = (CouponGroupView) findViewById(R.id.hotel_write_order_coupons);
        // Coupons appear only when the response carries a non-empty unsedCouponList; otherwise the
        // whole group is hidden.
        if (roomResBody != null && roomResBody.policyCoupons != null
                && !HotelUtils.isEmptyList(roomResBody.policyCoupons.unsedCouponList)) {
            couponGroupView.setGroupTitle(roomResBody.policyCoupons.couponText);
            couponGroupView.setGroupListData(roomResBody.policyCoupons.unsedCouponList);
        } else {
            couponGroupView.setVisibility(View.GONE);
        }
        // Runs after insuranceLayout is assigned, so getTotalPrice can already read its
        // selectedPrice.
        updateTotalPrice();

        findViewById(R.id.btn_submit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls of NBSEventTraceEngine bracket submit, so the whole
                // submit runs inside one traced click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                submit();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Supplies the check-in value for the date line, the request's comeDate and OrderData; it
     * reads searchCondition.cityType and falls back to an empty string.
     */
    private String getComeDate() {
        return searchCondition != null ? searchCondition.cityType : "";
    }

    /**
     * The check-out counterpart, read from searchCondition.cityCode and empty when there is no
     * search condition.
     */
    private String getLeaveDate() {
        return searchCondition != null ? searchCondition.cityCode : "";
    }

    /**
     * 总价 = 价格政策总价 × 房间数 + 所选保险
     */
    private String getTotalPrice() {
        // A missing policy or an empty totalAmount yields "0", and that value is what both the
        // bottom bar and the request show.
        if (policy == null || TextUtils.isEmpty(policy.totalAmount)) {
            return "0";
        }
        try {
            // totalAmount is multiplied by the room count before insurance is added. For example,
            // "299.00" with 2 rooms and an insurance price of "10" gives 608.00, printed as "608"
            // after stripTrailingZeros; toPlainString keeps a result such as 600 from printing as
            // 6E+2.
            java.math.BigDecimal total = new java.math.BigDecimal(policy.totalAmount).multiply(new java.math.BigDecimal(roomCount));
            if (insuranceLayout != null && !TextUtils.isEmpty(insuranceLayout.selectedPrice)) {
                total = total.add(new java.math.BigDecimal(insuranceLayout.selectedPrice));
            }
            return total.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // If either amount is not a valid decimal, the raw per-room totalAmount is returned,
            // ignoring both roomCount and insurance.
            return policy.totalAmount;
        }
    }

    private void updateTotalPrice() {
        // Needs totalPriceView to be assigned; the insurance callback checks for that, and the
        // other callers run after initViews has set it.
        totalPriceView.setText(getString(R.string.label_rmb) + getTotalPrice());
    }

    /**
     * 房间数面板点击：先收起面板
     */
    public void onRoomCountChangeStart() {
    }

    /**
     * 房间数改变后按新的房间数重建入住人
     */
    public void onRoomCountChanged(String countText, int index, boolean isAuto, String tip) {
        // The count is read back from guestFormManager after setRoomSelection rather than parsed
        // from countText, so the manager's selection decides the new room count.
        guestFormManager.setRoomSelection(true, index);
        roomCount = guestFormManager.getSelectedRoomCount();
        // Guest rows, insurance rows and the total are then rebuilt in that order with the new
        // count.
        guestFormManager.setRoomInfo(roomResBody, roomCount, false);
        insuranceLayout.setData(roomCount, roomResBody != null ? roomResBody.insuranceInfoNew : null);
        updateTotalPrice();
    }

    /**
     * 入住人说明
     */
    public void showCheckInPersonDesc() {
        // Shows nothing when the room response has no inNameRemark text.
        if (roomResBody != null && !TextUtils.isEmpty(roomResBody.inNameRemark)) {
            ToastUtils.showToast(roomResBody.inNameRemark, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are dropped before the request code is looked
        // at.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Codes from 2000 upward all go to onGuestTravelerResult, with the request code itself
        // passed on.
        if (requestCode == 1025) {
            guestFormManager.onContactPicked(data);
        } else if (requestCode == 1027) {
            guestFormManager.onTravelersSelected(data);
        } else if (requestCode >= 2000) {
            guestFormManager.onGuestTravelerResult(requestCode, resultCode, data);
        }
    }

    private void submit() {
        // The check short-circuits: the insurance applicant is not validated when guest validation
        // already fails, and nothing is saved or sent.
        if (!guestFormManager.validateGuests() || !insuranceLayout.validateApplicant()) {
            return;
        }
        String mobile = guestFormManager.getContactPhone().trim();
        // Only the trimmed length is checked: any 11-character input passes, while 10 or 12
        // characters show the toast and move focus back to the contact field.
        if (mobile.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号码", this);
            guestFormManager.focusContact();
            return;
        }
        // Both save calls run before the guarantee page or sendOrder, so they happen on either
        // path and whether or not the order later succeeds.
        guestFormManager.saveOrderInfo();
        guestFormManager.saveTraveler();

        boolean loggedIn = AccountPrefs.getInstance(this).isLoggedIn();
        SubmitHotelOrderReqBody reqBody = buildReqBody(mobile);
        // Stays null for members; for guests it is a field copy of reqBody.
        NonMemberSubmitHotelOrderReqBody nonMemberReqBody = loggedIn ? null : buildNonMemberReqBody(reqBody);

        // Only an isGuarantee value of exactly "1" diverts to the guarantee page; null or any
        // other value submits directly. This page stays open under the guarantee page.
        if (policy != null && TextUtils.equals("1", policy.isGuarantee)) {
            // 需担保：转到信用卡担保页，由担保页带上信用卡信息提交
            Intent intent = new Intent(this, HotelCreditCardGuaranteeActivity.class);
            intent.putExtra("paymentData", buildSummary(mobile));
            intent.putExtra("contact_name", guestFormManager.getFirstGuestName());
            intent.putExtra("contact_number", mobile);
            intent.putExtra("orderdata", buildOrderData());
            intent.putExtra("tag", "tianxie");
            intent.putExtra("SubmitHotelOrderReqBody", reqBody);
            intent.putExtra("NonMemberSubmitHotelOrderReqBody", nonMemberReqBody);
            startActivity(intent);
            return;
        }
        sendOrder(loggedIn, reqBody, nonMemberReqBody, mobile);
    }

    /**
     * Members post reqBody to SUBMIT_HOTEL_ORDER, and guests post nonMemberReqBody to
     * NONMENBER_SUBMIT_HOTEL_ORDER; every callback dismisses the loading dialog first.
     */
    private void sendOrder(final boolean loggedIn, final SubmitHotelOrderReqBody reqBody,
                           NonMemberSubmitHotelOrderReqBody nonMemberReqBody, final String mobile) {
        ServiceRequest request = new ServiceRequest(loggedIn ? HotelParameter.SUBMIT_HOTEL_ORDER
                : HotelParameter.NONMENBER_SUBMIT_HOTEL_ORDER);
        loadingDialog.setMessage(getString(R.string.d_c_hotel_submit_order));
        loadingDialog.show();
        sendRequest(RequestFactory.create(request, loggedIn ? reqBody : nonMemberReqBody, NewSubmitHotelOrderResBody.class),
                new HotelResponseHandler() {
                    @Override
                    public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        loadingDialog.dismiss();
                        NewSubmitHotelOrderResBody resBody = (NewSubmitHotelOrderResBody) jsonResponse.getPreParseResponseBody();
                        // A success without an orderSerialId leaves the user on this page and
                        // shows nothing, because there is no order to pay for.
                        if (resBody == null || TextUtils.isEmpty(resBody.orderSerialId)) {
                            return;
                        }
                        // 提交成功，转到支付页
                        Intent intent = new Intent(HotelWriteOrderActivity.this, HotelChoosePaymentActivity.class);
                        intent.putExtra("orderSerialId", resBody.orderSerialId);
                        intent.putExtra("linkMobile", mobile);
                        intent.putExtra("backType", "1");
                        // Guests without an account get a HotelOrder built from the request body
                        // and the booking mobile, so the payment page receives the order details;
                        // its total price is the string computed by getTotalPrice.
                        if (!loggedIn) {
                            HotelOrder order = new HotelOrder();
                            order.setOrderSerialId(resBody.orderSerialId);
                            order.setHotelId(reqBody.hotelId);
                            order.setHotelName(reqBody.hotelName);
                            order.setComeDate(reqBody.comeDate);
                            order.setLeaveDate(reqBody.leaveDate);
                            order.setTotalPrice(reqBody.totalAmountPrice);
                            order.setYudingMobile(mobile);
                            intent.putExtra("hotelOrder", order);
                        }
                        startActivity(intent);
                        // The form is finished only on success, so going back from payment does
                        // not return to a form that was already submitted.
                        finish();
                    }

                    @Override
                    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        loadingDialog.dismiss();
                        NewSubmitHotelOrderResBody resBody = jsonResponse.getResponseBody(NewSubmitHotelOrderResBody.class);
                        String desc = jsonResponse.getRspDesc() == null ? "" : jsonResponse.getRspDesc();
                        // A business error counts as a duplicate order only when a body parses and
                        // the description contains both 重复 and 订单; the duplicate page is then
                        // filled from the response body. Every other business error goes to the
                        // failure page with the description.
                        if (resBody != null && desc.contains("重复") && desc.contains("订单")) {
                            // 重复订单
                            Intent intent = new Intent(HotelWriteOrderActivity.this, HotelOrderTwiceActivity.class);
                            HotelType type = new HotelType();
                            type.code = HotelType.TYPE_DOMESTIC;
                            intent.putExtra("orderdata", type);
                            intent.putExtra("OrderId", resBody.orderSerialId);
                            intent.putExtra("HotelName", resBody.hotelName);
                            intent.putExtra("ComeDate", resBody.comeDate);
                            intent.putExtra("LeaveDate", resBody.leaveDate);
                            intent.putExtra("Person", resBody.guestName);
                            intent.putExtra("State", resBody.orderFlagDesc);
                            intent.putExtra("Desc", resBody.repeatSubmitOrderReson);
                            intent.putExtra("Mobile", mobile);
                            startActivity(intent);
                        } else {
                            openFailure(desc);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        loadingDialog.dismiss();
                        openFailure(errorInfo == null ? "" : errorInfo.getDesc());
                    }
                });
    }

    /**
     * Failure paths leave this activity open beneath the failure page; onError passes an empty
     * message when errorInfo is null.
     */
    private void openFailure(String message) {
        Intent intent = new Intent(this, HotelOrderFailureActivity.class);
        HotelFailureData data = new HotelFailureData();
        data.failureType = HotelFailureData.TYPE_HOTEL;
        data.message = message;
        intent.putExtra("data", data);
        intent.putExtra("activity_tag", "HotelWriteOrderActivity");
        startActivity(intent);
    }

    /**
     * Reads every input at call time, so it runs only after validation. guestName and contactName
     * both take the first guest's name, and guestMobile and contactMobile both take the checked
     * phone.
     */
    private SubmitHotelOrderReqBody buildReqBody(String mobile) {
        SubmitHotelOrderReqBody body = new SubmitHotelOrderReqBody();
        body.memberId = AccountPrefs.getInstance(this).getMemberId();
        body.appKey = "1";
        body.refId = refer;
        body.orderSign = orderSign;
        body.clientIP = NetworkUtils.getLocalIpAddress();
        body.hotelId = hotelInRoom != null ? hotelInRoom.hotelId : null;
        body.hotelName = hotelInRoom != null ? hotelInRoom.hotelName : null;
        body.comeDate = getComeDate();
        body.leaveDate = getLeaveDate();
        body.hotelRoomId = policy != null ? policy.roomTypeId : null;
        body.roomPolicyId = policy != null ? policy.policyId : null;
        body.roomNum = String.valueOf(roomCount);
        body.arriveTime = arriveTime;
        body.totalAmountPrice = getTotalPrice();
        body.guestNameList = guestFormManager.getGuestInfos();
        body.guestName = guestFormManager.getFirstGuestName();
        body.guestMobile = mobile;
        body.contactMobile = mobile;
        body.contactName = guestFormManager.getFirstGuestName();
        body.isNeedGuarantee = policy != null ? policy.isGuarantee : null;
        // isDanBao mirrors isNeedGuarantee, so both fields carry the policy's isGuarantee value.
        body.isDanBao = body.isNeedGuarantee;
        body.isNeedInvoice = "0";
        // Insurance fields are filled only when an insurance is selected; otherwise hasInsurance
        // and the insurance fields are left unset on the new body.
        if (insuranceLayout.selectedInsurance != null) {
            body.hasInsurance = "1";
            body.insurancePriceId = insuranceLayout.selectedInsuranceId;
            body.insuranceUserName = insuranceLayout.getApplicantName();
        }
        body.couponList = couponGroupView.getSelectedCoupons();
        return body;
    }

    /**
     * Copies every member field except memberId and couponList.
     */
    private NonMemberSubmitHotelOrderReqBody buildNonMemberReqBody(SubmitHotelOrderReqBody body) {
        NonMemberSubmitHotelOrderReqBody nonMember = new NonMemberSubmitHotelOrderReqBody();
        nonMember.appKey = body.appKey;
        nonMember.refId = body.refId;
        nonMember.orderSign = body.orderSign;
        nonMember.clientIP = body.clientIP;
        nonMember.hotelId = body.hotelId;
        nonMember.hotelName = body.hotelName;
        nonMember.comeDate = body.comeDate;
        nonMember.leaveDate = body.leaveDate;
        nonMember.hotelRoomId = body.hotelRoomId;
        nonMember.roomPolicyId = body.roomPolicyId;
        nonMember.roomNum = body.roomNum;
        nonMember.arriveTime = body.arriveTime;
        nonMember.totalAmountPrice = body.totalAmountPrice;
        nonMember.guestNameList = body.guestNameList;
        nonMember.guestName = body.guestName;
        nonMember.guestMobile = body.guestMobile;
        nonMember.contactMobile = body.contactMobile;
        nonMember.contactName = body.contactName;
        nonMember.isNeedGuarantee = body.isNeedGuarantee;
        nonMember.isDanBao = body.isDanBao;
        nonMember.isNeedInvoice = body.isNeedInvoice;
        nonMember.hasInsurance = body.hasInsurance;
        nonMember.insurancePriceId = body.insurancePriceId;
        nonMember.insuranceUserName = body.insuranceUserName;
        return nonMember;
    }

    /**
     * 担保页读取：remark 为会员ID，address 为预订手机
     */
    private HotelSummary buildSummary(String mobile) {
        // reserveMobile carries the same mobile as address, so the phone is present in both
        // fields.
        HotelSummary summary = new HotelSummary();
        summary.hotelId = hotelInRoom != null ? hotelInRoom.hotelId : null;
        summary.hotelName = hotelInRoom != null ? hotelInRoom.hotelName : null;
        summary.remark = AccountPrefs.getInstance(this).getMemberId();
        summary.address = mobile;
        summary.reserveMobile = mobile;
        return summary;
    }

    /**
     * Only hotelId and comeDate are set here; the rest of the order travels separately in the
     * request-body extras.
     */
    private OrderData buildOrderData() {
        OrderData orderData = new OrderData();
        orderData.hotelId = hotelInRoom != null ? hotelInRoom.hotelId : null;
        orderData.comeDate = getComeDate();
        return orderData;
    }
}
