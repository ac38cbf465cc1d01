/*
 * Handles train orders from the order center. pay and cancel first fetch the order detail
 * asynchronously while a shared loading dialog is up, then either open the payment screen or show
 * a confirm dialog that sends one of two cancel requests depending on whether the order is a
 * ticket change. comment, delete and jumpDetail route to the order's jumpUrl. Orders from two
 * platform ids are refused with a notice before any request. Results come back through
 * RequestCallback handlers, most of which dismiss the loading dialog and show a toast.
 */
package com.qualerel.go.project.train.business;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.OrderAction;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.res.CancelAlterOrderResBody;
import com.qualerel.go.project.train.entity.res.CancelPaidOrderResBody;
import com.qualerel.go.project.train.entity.res.CancelUnpaidOrderResBody;
import com.qualerel.go.project.train.frame.net.url.OrderUrl;
import com.qualerel.go.project.train.ui.activity.order.consts.OrderStatus;
import com.qualerel.go.project.train.ui.activity.support.TrainPaymentOptionActivity;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.HashMap;
import java.util.Map;

public class TrainOrderBusiness extends OrderAction {

    /**
     * One loading dialog per instance, created on the first showDialog call and reused afterwards;
     * it stays tied to the activity passed that first time.
     */
    private LoadingDialog mProgressDialog = null;

    @Override
    public void pay(final BaseActivity activity, final OrderCombObject order) {
        super.pay(activity, order);
        // Platform ids 501 and 434 only get an information dialog pointing to another app, and no
        // request is sent.
        if ("501".equals(order.platId)) {
            DialogFactory.create(activity).setMessage("暂不支持订单处理\n请至[微信]进行操作").setLeftButtonText("确定").show();
        } else if ("434".equals(order.platId)) {
            DialogFactory.create(activity).setMessage("暂不支持订单处理\n请至[示例应用]进行操作").setLeftButtonText("确定").show();
        } else {
            // The loading dialog is shown before the detail request, and each callback below
            // dismisses it before toasting or navigating.
            showDialog(activity);
            getOrderDetail(activity, order.orderId, order.orderSerialId, new RequestCallback() {
                @Override
                public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                    super.onBizError(response, requestInfo);
                    cancleDialog();
                    // Business errors show the server's description; transport errors below show
                    // the ErrorInfo description.
                    ToastUtils.showToast(response.getRspDesc());
                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    super.onError(errorInfo, requestInfo);
                    cancleDialog();
                    ToastUtils.showToast(errorInfo.getDesc());
                }

                @Override
                public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                    cancleDialog();
                    // The body is read as OrderDetailObj, the class getOrderDetail built the
                    // request with; a null body falls back to the response description.
                    OrderDetailObj detailObj = response.getPreParseResponseBody();
                    if (detailObj != null) {
                        TrainPaymentOptionActivity.startForResult(activity, detailObj, 1000);
                    } else {
                        ToastUtils.showToast(response.getRspDesc());
                    }
                }
            });
        }
    }

    @Override
    public void comment(BaseActivity activity, OrderCombObject order) {
        super.comment(activity, order);
        Router.urlRoute(order.jumpUrl).start(activity);
    }

    @Override
    public void cancel(final BaseActivity activity, final OrderCombObject order) {
        // The same platform-id refusal as in pay, checked before any dialog or request.
        if ("501".equals(order.platId)) {
            DialogFactory.create(activity).setMessage("暂不支持订单处理\n请至[微信]进行操作").setLeftButtonText("确定").show();
        } else if ("434".equals(order.platId)) {
            DialogFactory.create(activity).setMessage("暂不支持订单处理\n请至[示例应用]进行操作").setLeftButtonText("确定").show();
        } else {
            showDialog(activity);
            getOrderDetail(activity, order.orderId, order.orderSerialId, new RequestCallback() {
                @Override
                public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                    super.onBizError(response, requestInfo);
                    cancleDialog();
                    // Any failure while loading the detail is shown as a generic cancel-failed
                    // toast rather than the server text.
                    ToastUtils.showToast("订单取消失败");
                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    super.onError(errorInfo, requestInfo);
                    cancleDialog();
                    ToastUtils.showToast("订单取消失败");
                }

                @Override
                public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                    // Only a non-null response whose code equals "0000" goes on to the confirm
                    // dialog; other codes end the flow here without a toast.
                    if (response != null && "0000".equals(response.getRspCode())) {
                        cancleDialog();
                        OrderDetailObj detailObj = response.getPreParseResponseBody();
                        if (detailObj == null) {
                            ToastUtils.showToast("订单取消失败");
                        } else {
                            showCancelDialog(activity, detailObj);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void delete(BaseActivity activity, OrderCombObject order) {
        // Unlike comment and jumpDetail, no base-class method is called; the order's jumpUrl route
        // is simply opened.
        Router.urlRoute(order.jumpUrl).start(activity);
    }

    @Override
    public void jumpDetail(BaseActivity activity, OrderCombObject order) {
        Router.urlRoute(order.jumpUrl).start(activity);
        // Tracks the detail view with a label built from "hc" and the order status, e.g. status 3
        // gives "xq_hc_3".
        TrackManager.getInstance(activity).trackActivity(activity, "v_1005", String.format("xq_%s_%s", "hc", order.orderStatus));
    }

    /**
     * Posts OrderId, OrderSerialId and the member id from AccountPrefs to the order detail
     * endpoint, parsing the body as OrderDetailObj; the callback runs later, so nothing from it is
     * available when this returns.
     */
    private void getOrderDetail(BaseActivity activity, String orderId, String orderSerialId, HotelRequestContext callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("OrderId", orderId);
        map.put("OrderSerialId", orderSerialId);
        map.put("memberId", AccountPrefs.getInstance(activity).getMemberId());
        NetRequest orderDetailRequest = RequestFactory.create(new ServiceRequest(OrderUrl.ORDER_DETAIL_URL), map, OrderDetailObj.class);
        RequestManagerHolder.getInstance().executeAsync(orderDetailRequest, callBack);// 获得详情
    }


    private void showCancelDialog(final BaseActivity activity, final OrderDetailObj detail) {
        String content;
        // Place order types "1" and "2" get a short confirm prompt; every other value, including
        // null, gets the longer hint from string resources.
        if("2".equals(detail.PlaceOrderType) || "1".equals(detail.PlaceOrderType)) {
            content = "你确定要取消订单吗？";
        } else{
            content = activity.getResources().getString(R.string.train_order_business_cancel_hint);
        }
        DialogFactory.create(activity).setMessage(content).setLeftButtonText("取消").setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This enter trace call is paired with the exit call at the end of onClick, so the
                // body in between must not return early.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only orders with status STATUS_1 or STATUS_9 send a cancel request; for any
                // other status the confirm button only runs the trace calls.
                if (detail.Status == OrderStatus.STATUS_1.id || detail.Status == OrderStatus.STATUS_9.id) {
                    // IsChangeTicket "1" selects the change-order cancel endpoint; any other
                    // value, including null, uses the unpaid-order endpoint. Both pass
                    // OrderSerialNo and SerialId as the order id and serial id.
                    if ("1".equals(detail.IsChangeTicket)) {
                        cancelAlterOrder(activity, detail.OrderSerialNo, detail.SerialId, new RequestCallback() {
                            @Override
                            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                                cancleDialog();
                                super.onBizError(response, requestInfo);
                                ToastUtils.showToast(response.getRspDesc());
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                                cancleDialog();
                                super.onError(errorInfo, requestInfo);
                                ToastUtils.showToast(errorInfo.getDesc());
                            }

                            @Override
                            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                                cancleDialog();
                                CancelAlterOrderResBody resBody = response.getPreParseResponseBody();
                                if (resBody != null) {
                                    // Here the result code is the body's MsgCode; the order list
                                    // is refreshed only for "0000", but MsgDesc is shown in both
                                    // cases.
                                    if ("0000".equals(resBody.MsgCode)) {
                                        refreshOrderList(activity);
                                        ToastUtils.showToast(resBody.MsgDesc);
                                    } else {
                                        ToastUtils.showToast(resBody.MsgDesc);
                                    }
                                } else {
                                    ToastUtils.showToast(response.getRspDesc());
                                }
                            }
                        });
                    } else {
                        cancelUnpayOrder(activity, detail.OrderSerialNo, detail.SerialId, new RequestCallback() {
                            @Override
                            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                                cancleDialog();
                                ToastUtils.showToast(response.getRspDesc());
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                                cancleDialog();
                                ToastUtils.showToast(errorInfo.getDesc());
                            }

                            @Override
                            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                                cancleDialog();
                                // Unlike the change-order path, the outer response code decides
                                // the refresh, then the body's cancelResult is shown, or the
                                // response description when the body is missing.
                                if ("0000".equals(response.getRspCode())) {
                                    refreshOrderList(activity);
                                }
                                CancelUnpaidOrderResBody resBody = response.getPreParseResponseBody();
                                if (resBody != null) {
                                    ToastUtils.showToast(resBody.cancelResult);
                                } else {
                                    ToastUtils.showToast(response.getRspDesc());
                                }
                            }
                        });
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }).show();
    }

    /**
     * Sends memberId, orderId and OrderSerialId to the change-order cancel endpoint, parsing the
     * body as CancelAlterOrderResBody.
     */
    public void cancelAlterOrder(BaseActivity activity, String orderId, String orderSerialId, HotelRequestContext callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", AccountPrefs.getInstance(activity).getMemberId());
        map.put("orderId", orderId);
        map.put("OrderSerialId", orderSerialId);
        NetRequest cancelAlterOrder = RequestFactory.create(new ServiceRequest(OrderUrl.CANCEL_ALTER_ORDER), map, CancelAlterOrderResBody.class);
        RequestManagerHolder.getInstance().executeAsync(cancelAlterOrder, callBack);
    }

    /**
     * Same shape as cancelAlterOrder but for the unpaid-order endpoint, with the serial id under
     * the key orderSerId and a CancelUnpaidOrderResBody body.
     */
    private void cancelUnpayOrder(BaseActivity activity, String orderId, String orderSerialId, HotelRequestContext callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("orderSerId", orderSerialId);
        map.put("memberId", AccountPrefs.getInstance(activity).getMemberId());
        NetRequest cancelAlterOrder = RequestFactory.create(new ServiceRequest(OrderUrl.CANCEL_UNPAID_ORDER), map, CancelUnpaidOrderResBody.class);
        RequestManagerHolder.getInstance().executeAsync(cancelAlterOrder, callBack);
    }

    /**
     * Sends only orderId and orderSerialId, without a member id, to the paid-order cancel
     * endpoint, parsing the body as CancelPaidOrderResBody.
     */
    private void cancelPayOrder(String orderId, String orderSerialId, HotelRequestContext callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("orderSerialId", orderSerialId);
        NetRequest cancelAlterOrder = RequestFactory.create(new ServiceRequest(OrderUrl.CANCEL_PAID_ORDER), map, CancelPaidOrderResBody.class);
        RequestManagerHolder.getInstance().executeAsync(cancelAlterOrder, callBack);
    }

    public void showDialog(Activity activity) {
        // The dialog is created once, so repeated calls show the same dialog again instead of
        // stacking new ones.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(activity);
        }
        mProgressDialog.show();
    }

    public void cancleDialog() {
        // Does nothing if showDialog was never called; otherwise dismisses the shared dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
