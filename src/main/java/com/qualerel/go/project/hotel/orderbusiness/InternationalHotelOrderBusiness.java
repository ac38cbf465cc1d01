/*
 * Carries out the order-list actions for international hotel orders: paying, deleting, cancelling,
 * reviewing, opening the detail page and opening the refund pages. Each public action first stores
 * the activity and the order in fields, and the network callbacks read those fields later, so one
 * instance serves one action chain at a time. Paying runs a can-pay check. That check either opens
 * the payment screen or, when the server reports a changed amount, asks the user to accept it,
 * re-checks the amount and runs the can-pay check again. Cancelling goes through validation, an
 * optional penalty confirmation, the reason list, the reason picker and finally the cancel
 * request. All requests share one lazily built loading dialog, and cancelling that dialog aborts
 * the most recently sent request.
 */
package com.qualerel.go.project.hotel.orderbusiness;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.OrderAction;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.ordercenter.cancelreason.CancelReasonPicker;
import com.qualerel.go.module.ordercenter.cancelreason.ReasonSelectListener;
import com.qualerel.go.project.hotel.HotelChoosePaymentActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.HtiRefundActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.CancelOrderReasonReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalCheckOutAmountReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalDeleteOrderReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalHotelCancelOrderReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalHotelCancelOrderValidateReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalOrderCanPayReqBody;
import com.qualerel.go.project.hotel.entity.resbody.CancelOrderReasonResBody;
import com.qualerel.go.project.hotel.entity.resbody.CancelOrderReasonResBody.CancelReasonList;
import com.qualerel.go.project.hotel.entity.resbody.InternationalCheckAmountResBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalCheckCanPayResBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalHotelCancelOrderValidateResBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalHotelOrderDetailResBody;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;

public class InternationalHotelOrderBusiness extends OrderAction {

    /**
     * Intent extra keys for the payment screen; the can-pay path puts them only when the user is
     * logged in.
     */
    private static final String EXTEND_ORDER_TYPE = "extendOrderType";
    private static final String ORDER_MEMBER_ID = "orderMemberId";

    public static final String HOTEL_ORDER = "hotelOrder";
    public static final String IS_INTERNATIONAL = "isInternational";
    public static final String KEY_ORDER_SERIAL_ID = "orderSerialId";
    /**
     * Key under which the payment type is passed; the can-pay path always sends the value "3" with
     * it.
     */
    public static final String KEY_PAY_TYPE = "isDanbao";
    public static final String KEY_LINK_MOBILE = "linkMobile";

    public static String jumpPublic = "0";

    /**
     * Activity of the current action; every public entry point sets it, and all later callbacks,
     * dialogs and requests read it.
     */
    private BaseActivity activity;
    /**
     * Order of the current action. The pay and cancel chains read this field after their network
     * replies instead of taking the order as a parameter, so starting another action before a
     * reply arrives changes which order those later steps use.
     */
    private OrderCombObject orderCombObject;
    /**
     * Key of the latest sent request. Each sendRequest overwrites it, so cancelling the loading
     * dialog aborts only the most recent request.
     */
    private String mRequestKey;
    /**
     * Created lazily by initDialog and then reused for every request this instance sends.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Read only when opening payment for a user who is not logged in, to find the saved contact
     * phone.
     */
    private PrefsStore shPrefUtils;

    public static final String FROM_SOURCE_ACTIVITY = "fromsourceactivity";

    public static final String NONMEMBERID_FOR_PAYINFO = "nonmemeridforpayinfo";

    // 当前订单金额，用于与后续返回的金额比较
    private String currentAmount;

    /**
     * Loads the hotel preference store once so the guest phone number can be read later in the
     * can-pay path.
     */
    public InternationalHotelOrderBusiness() {
        shPrefUtils = HotelPrefs.getPrefs();
    }

    /**
     * 去支付
     */
    @Override
    public void pay(BaseActivity activity, OrderCombObject order) {
        // Records the order and its list amount before the check. currentAmount becomes the old
        // value shown in the price-change dialog, and a later successful amount check replaces it.
        TrackManager.getInstance(activity).trackActivity(activity, "", "lijiyuding");
        this.activity = activity;
        this.orderCombObject = order;

        // 把当前订单总金额保存
        currentAmount = order.amount;

        // 检查订单是否可以支付
        checkInternationalOrderCanPay(order);
    }

    /**
     * 删除
     */
    @Override
    public void delete(final BaseActivity activity, final OrderCombObject order) {
        // Deletion happens only after the user taps the ensure button of the confirm dialog; the
        // abandon button is given no listener.
        TrackManager.getInstance(activity).trackActivity(activity, "", "shanchudingdan");
        this.activity = activity;
        orderCombObject = order;
        DialogFactory.createWithListeners(activity, activity.getResources().getString(R.string.order_delete_tips), activity.getResources()
                .getString(R.string.order_delete_abandon), activity.getResources().getString(R.string.order_delete_ensure), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The request carries the logged-in member id and the order's serial
                            // id, extend type and owner member id as stored, without the
                            // extend-type filtering that pay and cancel apply.
                            InternationalDeleteOrderReqBody bodyParam = new InternationalDeleteOrderReqBody();
                            bodyParam.memberId = AccountPrefs.getInstance(activity).getMemberId();
                            bodyParam.OrderSerialId = order.orderSerialId;
                            bodyParam.ExtendOrderType = order.extendOrderType;
                            bodyParam.OrderMemberId = order.orderMemberId;
                            // No response class is passed here; the success path reads no body and
                            // only reacts to the callback.
                            NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.INTERNATIONAL_DELETE_ORDER), bodyParam);
                            initDialog();
                            handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
                            mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {
                                @Override
                                public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                                    handleDialog("", false);
                                    // After a successful delete the list is reloaded first so the
                                    // removed order disappears, and then the success toast is
                                    // shown.
                                    refreshOrderList(activity);
                                    ToastUtils.show(activity.getResources().getString(R.string.order_delete_success), activity);
                                }

                                @Override
                                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                                    handleDialog("", false);
                                    ToastUtils.show(errorInfo.getDesc(), activity);
                                }

                                @Override
                                public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                                    handleDialog("", false);
                                    ToastUtils.show(jsonResponse.getRspDesc(), activity);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }).show();

    }

    /**
     * 点评
     */
    @Override
    public void comment(final BaseActivity activity, final OrderCombObject order) {
        // The review screen is started from the freshly fetched order detail rather than from the
        // list object; only orderId is taken from the list item.
        TrackManager.getInstance(activity).trackActivity(activity, "", "woyaodianping");
        this.activity = activity;
        initDialog();
        handleDialog(activity.getString(R.string.loading_public_default), true);
        InternationalOrderHotelDetail.requestOrderDetail(activity, order.orderSerialId, new RequestCallback() {

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                handleDialog("", false);
                InternationalHotelOrderDetailResBody resBody = (InternationalHotelOrderDetailResBody)jsonResponse
                        .getPreParseResponseBody();
                // A reply without a parsed body closes the loading dialog and does nothing else.
                if (resBody != null) {
                    InternationalOrderHotelDetail.startComment(activity, resBody, order.orderId);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                handleDialog("", false);
                ToastUtils.show(errorInfo.getDesc(), activity);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                handleDialog("", false);
                ToastUtils.show(jsonResponse.getRspDesc(), activity);
            }
        }, "", order.extendOrderType, order.orderMemberId, false);
    }

    /**
     * 根据类型跳转详情
     */
    @Override
    public void jumpDetail(BaseActivity activity, OrderCombObject orderCombObject) {
        // Navigation is driven entirely by the order's jumpUrl through the router; the stored
        // fields are set but not read here.
        TrackManager.getInstance(activity).trackActivity(activity, "", "");
        this.activity = activity;
        this.orderCombObject = orderCombObject;
        Router.urlRoute(orderCombObject.jumpUrl).start(activity);
    }

    /**
     * 根据类型跳转，如查看退款、申请退款
     */
    @Override
    public void jumpExtraAction(String type, BaseActivity activity, OrderCombObject orderCombObject) {
        this.activity = activity;
        this.orderCombObject = orderCombObject;
        // Types are compared exactly, and any other value, including null, leads to no action. The
        // URL is built by plain concatenation, so the values appear as stored. For example,
        // orderSerialId A1, orderMemberId 9 and extendOrderType 1 give
        // ...?orderSerialId=A1&orderMemberId=9&extendOrderType=1.
        if (TextUtils.equals("chakan", type)) {
            Router.urlRoute("tcgo://internationalHotel/refundDetail?orderSerialId=" + orderCombObject.orderSerialId + "&orderMemberId="
                    + orderCombObject.orderMemberId + "&extendOrderType=" + orderCombObject.extendOrderType + "").start(activity);
        }
        if (TextUtils.equals("shenqingtuikuan", type)) {
            // Two bundle keys use the same literal names as the public constants
            // KEY_ORDER_SERIAL_ID and KEY_LINK_MOBILE. linkMobile carries the order's phoneNumber,
            // and comeFrom is fixed to "1" on this path.
            Bundle bundle = new Bundle();
            bundle.putString("orderSerialId", orderCombObject.orderSerialId);
            bundle.putString("linkMobile", orderCombObject.phoneNumber);
            bundle.putString("extendOrderType", orderCombObject.extendOrderType);
            bundle.putString("orderMemberId", orderCombObject.orderMemberId);
            bundle.putString("comeFrom", "1");
            Intent intent = new Intent(activity, HtiRefundActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 取消订单
     */
    @Override
    public void cancel(BaseActivity activity, OrderCombObject orderCombObject) {
        // Cancellation starts with a server check; the reason list and the cancel request follow
        // only from that check's callbacks.
        TrackManager.getInstance(activity).trackActivity(activity, "", "quxiaodingdan");
        this.activity = activity;
        this.orderCombObject = orderCombObject;

        // 先校验订单能否取消
        validateCancel();
    }

    /**
     * 取消原因
     */
    private void getcancelReason(final OrderCombObject ord) {
        // The reason list is fetched for this order each time a cancel gets past validation, using
        // the logged-in member id.
        CancelOrderReasonReqBody body = new CancelOrderReasonReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.orderSerialId = ord.orderSerialId;
        ServiceRequest servicese = new ServiceRequest(HotelParameter.INTERNATIONAL_CANCEL_ORDER_REASON);
        NetRequest netRequest = RequestFactory.create(servicese, body, CancelOrderReasonResBody.class);
        initDialog();
        handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
        mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                handleDialog("", false);
                CancelOrderReasonResBody resBody = (CancelOrderReasonResBody)response.getPreParseResponseBody();
                if (null != resBody) {
                    // Both lists come from the same response list in the same order, so the index
                    // of a title in the picker matches the index of its reason object. For
                    // example, titles A and B with ids 3 and 7 give the titles [A, B], and picking
                    // index 1 cancels with id 7.
                    final ArrayList<CancelReasonList> cancelReasonLists = getCancelReasonList(resBody, ord.orderFlag);
                    ArrayList<String> cancelReasonStringLists = getCancelReasonStringList(resBody, ord.orderFlag);
                    // getCancelReasonStringList returns null for an empty reason list, which
                    // isEmpty also rejects, so no picker opens and the flow ends without a
                    // message.
                    if (!CollectionUtils.isEmpty(cancelReasonStringLists)) {
                        showCancelOrderPopWindow(cancelReasonStringLists, cancelReasonLists);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                handleDialog("", false);
                HotelUtils.showErrorToast(errorInfo, activity);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                handleDialog("", false);
                ToastUtils.show(jsonResponse.getRspDesc(), activity);
            }

            // A cancelled request only closes the loading dialog.
            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                handleDialog("", false);
            }
        });
    }

    /**
     * Reads orderCombObject at the moment a reason is selected rather than the order passed to
     * getcancelReason; in the cancel flow both refer to the same object.
     */
    private void showCancelOrderPopWindow(ArrayList<String> reasonList, final ArrayList<CancelReasonList> cancelReasonLists) {
        CancelReasonPicker cancelReasonPicker = new CancelReasonPicker(activity, reasonList, new ReasonSelectListener() {

            @Override
            public void onReasonSelected(int index) {
                // The picker index selects the reason object, and only its id is sent on to the
                // cancel request.
                cancelOrder(orderCombObject.orderSerialId, cancelReasonLists.get(index).id);

            }
        });
        //显示窗口
        cancelReasonPicker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 校验订单能否取消
     */
    private void validateCancel() {
        // Runs only for logged-in users. For guests the method returns without sending a request,
        // showing a dialog or giving a message.
        if (AccountPrefs.getInstance(activity).isLoggedIn()) {
            InternationalHotelCancelOrderValidateReqBody cancelOrderReqBody = new InternationalHotelCancelOrderValidateReqBody();
            cancelOrderReqBody.BookMobile = AccountPrefs.getInstance(activity).getMobile();
            cancelOrderReqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
            cancelOrderReqBody.OrderSerialId = orderCombObject.orderSerialId;
            // The extend type is sent whenever it is non-empty, but the owner member id is sent
            // only when the extend type is also not "0". For example, type "0" with member 55
            // sends the type alone, while type "2" with member 55 sends both. The pay and
            // cancelOrder paths apply the same rule.
            if (!TextUtils.isEmpty(orderCombObject.extendOrderType)) {
                cancelOrderReqBody.ExtendOrderType = orderCombObject.extendOrderType;
                if (!TextUtils.isEmpty(orderCombObject.orderMemberId) && !TextUtils.equals(orderCombObject.extendOrderType, "0")) {
                    cancelOrderReqBody.OrderMemberId = orderCombObject.orderMemberId;
                }
            }
            NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.INTERNATIONAL_ORDER_CANCEL_VALIDATE), cancelOrderReqBody,
                    InternationalHotelCancelOrderValidateResBody.class);
            initDialog();
            handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
            mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {

                @Override
                public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                    handleDialog("", false);
                    final InternationalHotelCancelOrderValidateResBody resBody = (InternationalHotelCancelOrderValidateResBody)response
                            .getPreParseResponseBody();
                    if (resBody != null && resBody != null) {
                        // A value of "0" shows the server's errorMess in a confirm dialog, "1"
                        // continues the cancel chain, and any other value stops without feedback.
                        if (TextUtils.equals("0", resBody.isSusscess)) {
                            DialogFactory.createConfirm(activity, resBody.errorMess).show();
                        } else if (TextUtils.equals("1", resBody.isSusscess)) {
                            // A positive fineAmount requires an extra confirmation, and the # in
                            // the message is replaced by that amount, so 50 puts 50 where # stood.
                            // An empty amount, or a value of zero or below, goes straight to the
                            // reason list.
                            if (!TextUtils.isEmpty(resBody.fineAmount) && Float.parseFloat(resBody.fineAmount) > 0) {
                                String messageContent = "取消订单需支付违约金#元，确定取消吗？".replace("#", resBody.fineAmount);
                                DialogFactory.createWithListeners(activity, messageContent, "暂不取消", "确定取消", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getcancelReason(orderCombObject);
                                    }
                                }).show();

                            } else {
                                getcancelReason(orderCombObject);
                            }
                        }
                    }

                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    handleDialog("", false);
                    HotelUtils.showErrorToast(errorInfo, activity);
                }

                @Override
                public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    handleDialog("", false);
                    ToastUtils.show(jsonResponse.getRspDesc(), activity);

                }

                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                    handleDialog("", false);
                }
            });
        }

    }

    /**
     * The final step is also guarded by login. It sends the chosen reason id with cancelDes fixed
     * to "1", and the serial id comes from the stored order via the picker.
     */
    private void cancelOrder(String orderSerialId, String reason) {
        if (AccountPrefs.getInstance(activity).isLoggedIn()) {
            InternationalHotelCancelOrderReqBody cancelOrderReqBody = new InternationalHotelCancelOrderReqBody();
            cancelOrderReqBody.BookMobile = AccountPrefs.getInstance(activity).getMobile();
            cancelOrderReqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();

            cancelOrderReqBody.OrderSerialId = orderSerialId;

            cancelOrderReqBody.cancelDes = "1";
            cancelOrderReqBody.cancelReasonId = reason;
            // Uses the same extend-type and owner-member rule as the validation request, so both
            // requests identify the order the same way.
            if (!TextUtils.isEmpty(orderCombObject.extendOrderType)) {
                cancelOrderReqBody.ExtendOrderType = orderCombObject.extendOrderType;
                if (!TextUtils.isEmpty(orderCombObject.orderMemberId) && !TextUtils.equals(orderCombObject.extendOrderType, "0")) {
                    cancelOrderReqBody.OrderMemberId = orderCombObject.orderMemberId;
                }
            }

            NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.INTERNATIONAL_ORDER_CANCEL), cancelOrderReqBody);
            initDialog();
            handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
            mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {

                @Override
                public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                    handleDialog("", false);
                    ToastUtils.show(activity.getResources().getString(R.string.order_cancel_success), activity);
                    // Success shows the toast and then reloads the list so the order's new state
                    // appears.
                    refreshOrderList(activity);
                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    handleDialog("", false);
                    ToastUtils.show(errorInfo.getDesc(), activity);

                }

                @Override
                public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    handleDialog("", false);
                    ToastUtils.show(jsonResponse.getRspDesc(), activity);
                }
            });
        }

    }

    /**
     * 预订前检查金额
     */
    private void checkInternationalOrderAmount(String orderSerialId, String amount, String insuranceAmount) {
        // Sends the amount and insurance amount that the user accepted in the price-change dialog,
        // together with the order's serial id.
        InternationalCheckOutAmountReqBody bodyParam = new InternationalCheckOutAmountReqBody();
        bodyParam.OrderPayAmount = amount;
        bodyParam.insuranceAmount = insuranceAmount;
        bodyParam.OrderSerialId = orderSerialId;
        ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_INTERNATIONAL_ORDER_AMOUNT);
        NetRequest netRequest = RequestFactory.create(serviceRequest, bodyParam, InternationalCheckAmountResBody.class);
        initDialog();
        // Uses the room-check loading text instead of the default one.
        handleDialog(activity.getResources().getString(R.string.loading_hotel_check_room), true);
        mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                handleDialog("", false);
                InternationalCheckAmountResBody resBody = (InternationalCheckAmountResBody)response.getPreParseResponseBody();
                // Only isSusscess "1" continues. The returned amount replaces currentAmount and
                // the can-pay check runs again, so a further change shows a new dialog with this
                // amount as the old one. Any other value just closes the loading dialog.
                if (resBody != null && "1".equals(resBody.isSusscess)) {
                    currentAmount = resBody.amount;
                    checkInternationalOrderCanPay(orderCombObject);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                handleDialog("", false);
                HotelUtils.showErrorToast(errorInfo, activity);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                handleDialog("", false);
                // Business errors here show the raw response content rather than the response
                // description used by the other requests.
                ToastUtils.show(jsonResponse.getResponseContent(), activity);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                handleDialog("", false);
            }
        });
    }

    /**
     * 验证是否可以支付
     */
    private void checkInternationalOrderCanPay(final OrderCombObject order) {
        // Used for the first check from pay and again after each accepted amount check, always
        // with the stored order.
        InternationalOrderCanPayReqBody body = new InternationalOrderCanPayReqBody();
        body.OrderSerialId = order.orderSerialId;
        // The member id is sent only for logged-in users; guests send the serial id and extend
        // fields without it.
        if (AccountPrefs.getInstance(activity).isLoggedIn()) {
            body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        }
        if (!TextUtils.isEmpty(order.extendOrderType)) {
            body.ExtendOrderType = order.extendOrderType;
            if (!TextUtils.isEmpty(order.orderMemberId) && !TextUtils.equals(order.extendOrderType, "0")) {
                body.OrderMemberId = order.orderMemberId;
            }
        }
        // Carries the shared extra-parameter JSON held in HotelUtils.
        body.hotelExtend = HotelUtils.extraParamsJson;
        ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_INTERNATIONAL_ORDER_CAN_PAY);
        NetRequest netRequest = RequestFactory.create(serviceRequest, body, InternationalCheckCanPayResBody.class);
        initDialog();
        handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
        mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                handleDialog("", false);
                InternationalCheckCanPayResBody resBody = (InternationalCheckCanPayResBody)response.getPreParseResponseBody();
                if (resBody != null) {
                    // There are three outcomes. Can pay with an unchanged amount opens payment,
                    // can pay with a changed amount asks the user to accept the new amount, and
                    // cannot pay shows errorMess if it is non-empty.
                    if (resBody.isCanPay.equals("1")) {
                        if (resBody.isAmountChanged.equals("0")) {
                            Intent intent = new Intent(activity, HotelChoosePaymentActivity.class);
                            // Logged-in users get their account mobile, extend type and owner
                            // member id. Guests get the phone saved in hotel prefs, or an empty
                            // string when none is saved, and no extend type or member id.
                            if (AccountPrefs.getInstance(activity).isLoggedIn()) {
                                intent.putExtra(KEY_ORDER_SERIAL_ID, order.orderSerialId);
                                intent.putExtra(KEY_PAY_TYPE, "3");
                                intent.putExtra(KEY_LINK_MOBILE, AccountPrefs.getInstance(activity).getMobile());
                                intent.putExtra(EXTEND_ORDER_TYPE, order.extendOrderType);
                                intent.putExtra(ORDER_MEMBER_ID, order.orderMemberId);
                                intent.putExtra(IS_INTERNATIONAL, true);
                            } else {
                                intent.putExtra(KEY_ORDER_SERIAL_ID, order.orderSerialId);
                                intent.putExtra(IS_INTERNATIONAL, true);
                                intent.putExtra(KEY_ORDER_SERIAL_ID, order.orderSerialId);
                                intent.putExtra(KEY_PAY_TYPE, "3");
                                intent.putExtra(KEY_LINK_MOBILE,
                                        shPrefUtils.getString("international_custom_phone_number", ""));
                            }
                            activity.startActivity(intent);
                        } else {
                            // For example, a list amount of 500 and a server amount of 520 show a
                            // dialog saying 500 changed and the updated order amount is 520;
                            // confirming re-checks with 520.
                            comparePriceAfterSubmit(currentAmount, resBody.amount, resBody.insuranceAmount);
                        }
                    } else {
                        showCommonShowInfoDialogWithOneButton(resBody.errorMess);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                handleDialog("", false);
                HotelUtils.showErrorToast(errorInfo, activity);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                handleDialog("", false);
                ToastUtils.show(jsonResponse.getRspDesc(), activity);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                handleDialog("", false);
            }
        });
    }

    /**
     * 订单金额变化时提示用户
     */
    private void comparePriceAfterSubmit(String oldAmount, String amount, String insuranceAmount) {
        // The message puts the old amount first and the new amount after the fixed text. The title
        // and submit text are passed as empty strings, and the "priceChange" action ties the
        // confirm button to the amount check.
        showCommonShowInfoDialogWithTwoButton(orderCombObject,
                "" + oldAmount + "发生变化，更新后订单金额为" + amount + "，您可以继续预订", "priceChange", "",
                "", amount, insuranceAmount);
    }

    /**
     * 获取显示和传的取消理由list
     */
    public ArrayList<CancelReasonList> getCancelReasonList(CancelOrderReasonResBody resBody, String orderFlag) {
        // Returns the unpaid cancel reasons from the response as they are. This is the same list
        // instance the title list is built from, which keeps the indexes aligned.
        return resBody.cancelReasonForUnPayList;
    }

    public ArrayList<String> getCancelReasonStringList(CancelOrderReasonResBody resBody, String orderFlag) {
        // Returns null rather than an empty list when there are no reasons, so callers must check
        // it before use; otherwise it returns the titles in the same order as the reasons.
        ArrayList<String> list = new ArrayList<>();
        ArrayList<CancelReasonList> resultList = getCancelReasonList(resBody, orderFlag);
        if (CollectionUtils.isEmpty(resultList)) {
            list = null;
        } else {
            for (int i = 0; i < resultList.size(); i++) {
                list.add(resultList.get(i).title);
            }
        }
        return list;
    }

    private void initDialog() {
        // Builds the dialog only once and keeps the existing one on later calls. Nothing is built
        // without an activity, and handleDialog then does nothing.
        if (activity == null || mLoadingDialog != null) {
            return;
        }
        mLoadingDialog = new LoadingDialog(activity);
        // Touching outside the dialog does not close it, but the back key does, which triggers the
        // cancel listener below.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                // Cancels the request whose key was stored last; before any request has been sent
                // there is no key and nothing is cancelled.
                if (!TextUtils.isEmpty(mRequestKey)) {
                    activity.cancelRequest(mRequestKey);
                }
            }
        });
    }

    /**
     * Does nothing when no dialog exists. Showing with an empty message keeps the previous text,
     * and hiding ignores the message, which is why the hide calls pass an empty string.
     */
    private void handleDialog(String msg, boolean isShow) {
        if (null == mLoadingDialog) {
            return;
        }

        if (isShow) {
            if (!TextUtils.isEmpty(msg)) {
                mLoadingDialog.setMessage(msg);
            }
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 显示只有一个按钮的提示框
     */
    private void showCommonShowInfoDialogWithOneButton(String message) {
        // A null or empty message shows nothing, so a refusal without errorMess gives no feedback.
        if (!TextUtils.isEmpty(message)) {
            DialogFactory.createConfirm(activity, message).show();
        }
    }

    /**
     * Nothing is shown for an empty message. The confirm listener acts only for the "priceChange"
     * action, which is the action this class passes; the other button is given no listener.
     */
    private void showCommonShowInfoDialogWithTwoButton(final OrderCombObject order, String message, final String action, String title,
            String submitStr, final String amount, final String insuranceAmount) {
        if (!TextUtils.isEmpty(message)) {
            DialogFactory.createWithListeners(activity, message, title, submitStr, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.equals("priceChange")) {
                        checkInternationalOrderAmount(order.orderSerialId, amount, insuranceAmount);
                    }
                }
            }).show();
        }
    }
}
