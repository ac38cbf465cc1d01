/*
 * Carries out order-list actions for hotel orders. Pay and comment fetch the order detail through
 * OrderDetailRequester and share mOrderCallback, which picks the follow-up from the source number
 * passed in. Cancel fetches reasons, shows a picker and then posts the cancel; delete asks for
 * confirmation and then posts the delete; jumpDetail and jumpExtraAction only route URLs. Each
 * entry point stores the activity in a field, and all but comment also store the order, which
 * later callbacks read, so a new action on the same instance replaces what a pending callback will
 * use. One lazily created loading dialog is shared by all requests.
 */
package com.qualerel.go.project.hotel.orderbusiness;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.OrderAction;
import com.qualerel.go.module.ordercenter.cancelreason.CancelReasonPicker;
import com.qualerel.go.module.ordercenter.cancelreason.ReasonSelectListener;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.request.OrderDetailRequester;
import com.qualerel.go.project.hotel.entity.reqbody.DeleteHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelCancelOrderReasonReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.NewCancelHotelOrderReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelCancelOrderReasonResBody;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.model.HotelSummary;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;

/**
 * 订单业务处理
 */
public class HotelOrderBusiness extends OrderAction {
    /**
     * Key returned by the most recent sendRequest; each request overwrites it.
     */
    private String mRequestKey;
    private LoadingDialog mLoadingDialog;
    /**
     * Last order detail delivered to mOrderCallback, which is null when none came back.
     */
    OrderDetailInfoResBody mOrderResBody;
    private OrderCombObject orderCombObject;
    private BaseActivity activity;

    /**
     * Reasons from the last successful reason request; the picker labels and the selection handler
     * both index into this list.
     */
    private ArrayList<GetHotelCancelOrderReasonResBody.ReasonList> mCancelOrderReasonList;

    @Override
    public void pay(BaseActivity activity, OrderCombObject orderCombObject) {
        this.activity = activity;
        this.orderCombObject = orderCombObject;
        // Source 0 makes mOrderCallback open payment for this order once the detail arrives.
        getOrderInfo(0, orderCombObject, true, true);
    }

    @Override
    public void cancel(BaseActivity activity, OrderCombObject orderCombObject) {
        this.activity = activity;
        this.orderCombObject = orderCombObject;
        getCancelReason(activity);
    }

    @Override
    public void jumpDetail(BaseActivity activity, OrderCombObject orderCombObject) {
        this.activity = activity;
        this.orderCombObject = orderCombObject;
        // Only routes to the order's jumpUrl; no request is made.
        Router.urlRoute(orderCombObject.jumpUrl).start(activity);

    }

    @Override
    public void comment(BaseActivity activity, OrderCombObject orderCombObject) {
        this.activity = activity;
        // Source 1 makes the callback call jumpToComment; this path leaves the orderCombObject
        // field as an earlier action set it.
        getOrderInfo(1, orderCombObject, true, true);
    }

    @Override
    public void delete(final BaseActivity activity, final OrderCombObject orderCombObject) {
        this.activity = activity;
        this.orderCombObject = orderCombObject;
        // The delete request is built only when the ensure button is pressed; the abandon button
        // gets no listener.
        DialogFactory.createWithListeners(activity, activity.getResources().getString(R.string.order_delete_tips),
                activity.getResources().getString(R.string.order_delete_abandon),
                activity.getResources().getString(R.string.order_delete_ensure), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trace engine's enter and exit calls bracket the click. The try
                        // around the request logs any exception, so the exit call is always
                        // reached.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        try {
                            DeleteHotelOrderReqBody deleteOrderReqBody = new DeleteHotelOrderReqBody();
                            deleteOrderReqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
                            deleteOrderReqBody.orderSerialId = orderCombObject.orderSerialId;
                            deleteOrderReqBody.extendOrderType = orderCombObject.extendOrderType;
                            deleteOrderReqBody.orderMemberId = orderCombObject.orderMemberId;

                            NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.DELETE_ORDER), deleteOrderReqBody);

                            // initDialog must run before handleDialog, because handleDialog does
                            // nothing while no dialog exists.
                            initDialog();
                            handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
                            mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {

                                @Override
                                public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                                    // Every outcome dismisses the dialog first; success also
                                    // refreshes the order list before the toast.
                                    handleDialog("", false);
                                    refreshOrderList(activity);
                                    ToastUtils.showToast(activity.getResources().getString(R.string.order_delete_success), activity);
                                }

                                @Override
                                public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                                    handleDialog("", false);
                                    ToastUtils.showToast(response.getRspDesc(), activity);
                                }

                                @Override
                                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                                    handleDialog("", false);
                                    ToastUtils.showToast(errorInfo.getDesc(), activity);
                                }
                            });
                        } catch (Exception e) {
                            ExceptionLogger.printStackTrace(e);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).show();
    }

    @Override
    public void jumpExtraAction(String tag, BaseActivity activity, OrderCombObject orderCombObject) {
        this.activity = activity;
        this.orderCombObject = orderCombObject;
        // The two tag checks are independent ifs, and a tag matching neither does nothing.
        if (TextUtils.equals("chakan", tag)) {
            // Builds the refund-detail route from the order's identifiers, with projectTag fixed
            // to "jiudian".
            String refundUrl = "tcgo://hotel/refundDetail?orderSerialId=" + orderCombObject.orderSerialId
                    + "&orderMemberId=" + orderCombObject.orderMemberId
                    + "&extendOrderType=" + orderCombObject.extendOrderType
                    + "&projectTag=" + "jiudian";
            Router.urlRoute(refundUrl).start(activity);
        }
        if (TextUtils.equals("shenqingtuikuan", tag)) {

            // This route uses the key orderserialID for the serial and adds isFromOrderList=1.
            String refundUrl = "tcgo://hotel/orderRefundApply?"
                    + "orderserialID=" + orderCombObject.orderSerialId

                    + "&orderMemberId=" + orderCombObject.orderMemberId
                    + "&extendOrderType=" + orderCombObject.extendOrderType
                    + "&isFromOrderList=" + "1";
            Router.urlRoute(refundUrl).start(activity);
        }
    }

    /**
     * First step of cancel: asks for cancel reasons under projectTag "jiudian". If the body is
     * missing or the list is empty, the dialog is dismissed and no picker or toast appears.
     */
    private void getCancelReason(final BaseActivity activity) {
        GetHotelCancelOrderReasonReqBody reqBody = new GetHotelCancelOrderReasonReqBody();
        reqBody.projectTag = "jiudian";
        NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_CANCEL_ORDER_REASON), reqBody, GetHotelCancelOrderReasonResBody.class);
        initDialog();
        handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
        mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                handleDialog("", false);
                GetHotelCancelOrderReasonResBody getOrderCancelReasonResBody = (GetHotelCancelOrderReasonResBody) response.getPreParseResponseBody();
                if (getOrderCancelReasonResBody != null
                        && !CollectionUtils.isEmpty(getOrderCancelReasonResBody.reasonList)) {
                    mCancelOrderReasonList = getOrderCancelReasonResBody.reasonList;
                    showCancelDialog();
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                handleDialog("", false);
                // Business errors here guard against a null response, while transport errors take
                // their message from HotelUtils.
                if (response != null)
                    ToastUtils.showToast(response.getRspDesc(), activity);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                handleDialog("", false);
                HotelUtils.showErrorToast(errorInfo, activity);
            }

            // A canceled request only dismisses the dialog.
            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                handleDialog("", false);
            }
        });
    }

    /**
     * Shows the reason picker at the bottom centre of the activity's content view; choosing a
     * reason sends the cancel with that reason's text.
     */
    private void showCancelDialog() {
        CancelReasonPicker cancelPicker = new CancelReasonPicker(activity, getCancelReasonStringList(), new ReasonSelectListener() {
            @Override
            public void onReasonSelected(int position) {
                // The list is rebuilt in the same order as mCancelOrderReasonList, so position
                // maps to the same reason. For example, reasons named A and B with position 1 send
                // B as cancelDes.
                cancelOrder(activity, orderCombObject, getCancelReasonStringList().get(position));
            }
        });
        cancelPicker.showAtLocation((View) activity.getWindow().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Maps each reason to its reasonName in order, building a new list on every call.
     */
    private ArrayList<String> getCancelReasonStringList() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < mCancelOrderReasonList.size(); i++) {
            arrayList.add(mCancelOrderReasonList.get(i).reasonName);
        }
        return arrayList;
    }

    /**
     * Posts the cancel with cancelType "1", the chosen reason text and the local IP from
     * NetworkUtils. It also sends the order's serial, type and member IDs alongside the signed-in
     * account's member ID.
     */
    private void cancelOrder(final BaseActivity activity, OrderCombObject orderCombObject, String cancelReason) {
        NewCancelHotelOrderReqBody cancelHotelOrderReqBody = new NewCancelHotelOrderReqBody();
        cancelHotelOrderReqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
        cancelHotelOrderReqBody.cancelType = "1";
        cancelHotelOrderReqBody.cancelDes = cancelReason;
        cancelHotelOrderReqBody.serialId = orderCombObject.orderSerialId;
        cancelHotelOrderReqBody.clientIP = NetworkUtils.getLocalIpAddress();
        cancelHotelOrderReqBody.extendOrderType = orderCombObject.extendOrderType;
        cancelHotelOrderReqBody.orderMemberId = orderCombObject.orderMemberId;

        NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.CANCLE_ORDER), cancelHotelOrderReqBody);
        initDialog();
        handleDialog(activity.getResources().getString(R.string.loading_public_default), true);
        mRequestKey = activity.sendRequest(netRequest, new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                // Success dismisses the dialog, refreshes the list and then shows the
                // cancel-success toast.
                handleDialog("", false);
                refreshOrderList(activity);
                ToastUtils.showToast(activity.getResources().getString(R.string.order_cancel_success), activity);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                handleDialog("", false);
                ToastUtils.showToast(response.getRspDesc(), activity);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                handleDialog("", false);
                HotelUtils.showErrorToast(errorInfo, activity);
            }
        });
    }

    /**
     * 获取订单详情数据
     */
    private void getOrderInfo(int type, OrderCombObject orderCombObject, boolean isTransReserve, boolean isRealTime) {
        // isTransReserve goes to setRealtime and isRealTime to setNeedSubmit; type is the source
        // handed back to mOrderCallback. Both callers pass true for both flags.
        new OrderDetailRequester.Builder(activity, orderCombObject.orderSerialId, mOrderCallback)
                .setExtendOrderType(orderCombObject.extendOrderType)
                .setOrderMemberId(orderCombObject.orderMemberId)
                .setRealtime(isTransReserve)
                .setNeedSubmit(isRealTime)
                .setSource(type).build().requestOrderDetail();
    }

    /**
     * 订单详情回调
     */
    private final OrderDetailRequester.Listener mOrderCallback = new OrderDetailRequester.Listener() {
        @Override
        public void onSuccess(OrderDetailInfoResBody orderDetailInfoResBody, int source) {
            // Source 0 opens payment with an empty HotelSummary and the stored order's type and
            // member ID; source 1 calls jumpToComment; any other source does nothing. A null body
            // shows the fixed failure toast instead.
            mOrderResBody = orderDetailInfoResBody;
            if (mOrderResBody != null) {
                if (source == 0) {
                    OrderHotelDetail.jumpToPayment(activity, new HotelSummary(), orderDetailInfoResBody, "", orderCombObject.extendOrderType, orderCombObject.orderMemberId);
                } else if (source == 1) {
                    jumpToComment();
                }
            } else {
                ToastUtils.showToast("对不起,获取订单详情失败", activity);
            }
        }

        @Override
        public void onFailure(ErrorInfo errorInfo, String errorMessage, RequestInfo requestInfo) {
            // Message order: errorMessage if non-empty, else errorInfo's description if present,
            // else the fixed failure text.
            if (TextUtils.isEmpty(errorMessage)) {
                if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getDesc()))
                    ToastUtils.showToast(errorInfo.getDesc(), activity);
                else
                    ToastUtils.showToast("对不起,获取订单详情失败", activity);
            } else {
                ToastUtils.showToast(errorMessage, activity);
            }
        }
    };

    private void jumpToComment() {
    }

    /**
     * showing or hiding loading dialog
     */
    private void handleDialog(String msg, boolean isLoad) {
        // A null dialog makes this a no-op. isLoad true shows the dialog and replaces its message
        // only when msg is non-empty; false dismisses it.
        if (mLoadingDialog != null) {
            if (isLoad) {
                if (!TextUtils.isEmpty(msg))
                    mLoadingDialog.setMessage(msg);
                mLoadingDialog.show();
            } else {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Creates the dialog once per instance and reuses it. It can't be cancelled by outside touch
     * or back, so each request callback must dismiss it.
     */
    private void initDialog() {
        if (activity == null) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
    }

}
