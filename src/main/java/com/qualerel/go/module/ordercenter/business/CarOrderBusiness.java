/*
 * Handles the order-list actions for car orders. Pay, detail and comment each open a URL carried
 * by the order through the router, and do nothing when that URL is empty. Delete and cancel run
 * confirm-then-request flows. Cancel is a chain: getCancelReason may fetch reasons using the
 * order's extendData, dealCancelData picks either a plain confirm dialog or a reason picker, and
 * cancelOrder sends the request. Delete confirms in a dialog and then calls the shared H5 order
 * web service. Both delete and cancel call the inherited refreshOrderList only when the reply
 * header code is "0000".
 */
package com.qualerel.go.module.ordercenter.business;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.webservice.OrderCombinationParameter;
import com.qualerel.go.module.ordercenter.OrderAction;
import com.qualerel.go.module.ordercenter.cancelreason.CancelReasonPicker;
import com.qualerel.go.module.ordercenter.cancelreason.ReasonSelectListener;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.ordercenter.entity.reqbody.GetYongCheCancelReasonReqBody;
import com.qualerel.go.module.ordercenter.entity.reqbody.YongcheCancelOrderReqBody;
import com.qualerel.go.module.ordercenter.entity.resbody.GetYongCheCancelReasonResBody;
import com.qualerel.go.module.ordercenter.entity.webservice.H5OrderWebService;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;

/**
 * 用车订单默认业务
 *
 */
public class CarOrderBusiness extends OrderAction {
    @Override
    public void pay(BaseActivity baseActivity, OrderCombObject dataItem) {
        // An empty or null payUrl leaves the tap without effect, since this class has no fallback
        // payment flow.
        if (!TextUtils.isEmpty(dataItem.payUrl)) {
            Router.urlRoute(dataItem.payUrl).start(baseActivity);
        }
    }

    @Override
    public void cancel(BaseActivity baseActivity, OrderCombObject dataItem) {
        // Cancel never sends a request right away, because the reason lookup first decides which
        // confirmation the user sees.
        getCancelReason(baseActivity, dataItem);
    }

    @Override
    public void jumpDetail(BaseActivity baseActivity, OrderCombObject dataItem) {
        if (!TextUtils.isEmpty(dataItem.jumpUrl)) {
            Router.urlRoute(dataItem.jumpUrl).start(baseActivity);
        }
    }

    @Override
    public void comment(BaseActivity baseActivity, OrderCombObject dataItem) {
        if (!TextUtils.isEmpty(dataItem.commentUrl)) {
            Router.urlRoute(dataItem.commentUrl).start(baseActivity);
        }
    }

    @Override
    public void delete(final BaseActivity baseActivity, final OrderCombObject dataItem) {
        // Only the right button gets a listener, so deleteOrder runs only when that button is
        // tapped.
        DialogFactory.createWithTwoButtons(baseActivity, baseActivity.getResources().getString(R.string.order_delete_tips),
                baseActivity.getResources().getString(R.string.order_delete_abandon),
                baseActivity.getResources().getString(R.string.order_delete_ensure)).setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteOrder(baseActivity, dataItem);
            }
        }).show();
    }

    /**
     * 删除订单
     *
     * @param activity 基类activity
     * @param dataItem 用车订单数据对象
     */
    private void deleteOrder(final BaseActivity activity, OrderCombObject dataItem) {
        H5OrderWebService webService = new H5OrderWebService(activity);
        webService.deleteH5Order(dataItem, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                // A missing response or header ends silently, with no toast and no refresh.
                if (response == null || response.getHeader() == null) {
                    return;
                }
                String rspCode = response.getHeader().getRspCode();
                // Any header code other than the exact "0000" is also dropped silently, so only
                // that code shows the success toast and reloads the list.
                if (!"0000".equals(rspCode)) {
                    return;
                }
                ToastUtils.show(activity.getResources().getString(R.string.order_delete_success), activity);
                refreshOrderList(activity);
            }

            @Override
            public void onError(ErrorInfo info, RequestInfo mRequestInfo) {
                // Transport and business errors each show their description as a toast and leave
                // the list as it is.
                ToastUtils.show(info.getDesc(), activity);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo mRequestInfo) {
                ToastUtils.show(response.getRspDesc(), activity);
            }
        });
    }

    /**
     * 获取用车取消订单原因
     *
     * @param activity 基类Activity
     * @param dataItem 用车订单数据对象
     */
    private void getCancelReason(final BaseActivity activity, final OrderCombObject dataItem) {
        // Without extendData there is nothing to build the reason query from, so the flow goes
        // straight to the plain confirm dialog with no reasons.
        if (dataItem.extendData == null || dataItem.extendData.size() <= 0) {
            dealCancelData(activity, null, dataItem.orderId);
        } else {
            GetYongCheCancelReasonReqBody reqBody = new GetYongCheCancelReasonReqBody();
            // The five request fields are copied by key from extendData, and each key absent from
            // it leaves that field null.
            reqBody.carUseTime = dataItem.extendData.get("carUseTime");
            reqBody.customerStatus = dataItem.extendData.get("customerStatus");
            reqBody.productId = dataItem.extendData.get("productId");
            reqBody.seats = dataItem.extendData.get("seats");
            reqBody.supplierType = dataItem.extendData.get("supplierType");
            activity.sendRequest(RequestFactory.create(new ServiceRequest(OrderCombinationParameter.GET_CANCEL_REASON), reqBody, GetYongCheCancelReasonResBody.class),
                    new HotelRequestContext() {

                        @Override
                        public void onSuccess(JsonResponse json, RequestInfo request) {
                            // A null parsed body ends the cancel flow with no dialog at all,
                            // unlike the error callbacks, which fall back to the plain
                            // confirmation.
                            final GetYongCheCancelReasonResBody resBody = (GetYongCheCancelReasonResBody) json.getPreParseResponseBody();
                            if (resBody != null) {
                                // When the reply carries cancelCopy, it is shown first as its own
                                // confirmation, and the reason step follows only after the right
                                // button. With no copy, the reason step starts at once.
                                if (!TextUtils.isEmpty(resBody.cancelCopy)) {
                                    DialogFactory.createWithButtons(activity, resBody.cancelCopy,
                                            activity.getResources().getString(R.string.order_cancel_abandon),
                                            activity.getResources().getString(R.string.order_cancel_ensure)).setRightButtonListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dealCancelData(activity, resBody.cancelReasonList, dataItem.orderId);
                                        }
                                    }).show();
                                } else {
                                    dealCancelData(activity, resBody.cancelReasonList, dataItem.orderId);
                                }
                            }

                        }

                        @Override
                        public void onCanceled(CancelInfo mCancelInfo) {

                        }

                        @Override
                        public void onError(ErrorInfo mErrorInfo, RequestInfo mRequestInfo) {
                            // On a failed lookup the cancel still goes ahead, just without server
                            // reasons, so the user can still cancel.
                            dealCancelData(activity, null, dataItem.orderId);
                        }

                        @Override
                        public void onBizError(JsonResponse mJson, RequestInfo mRequestInfo) {
                            dealCancelData(activity, null, dataItem.orderId);
                        }
                    });
        }
    }

    /**
     * Chooses how to collect the cancel. A null or empty reasons list gives a confirm dialog that
     * cancels with an empty reason. Otherwise a bottom picker is shown, and the tapped index
     * selects the reason string. For example, reasons ["a","b"] and a tap on position 1 send
     * cancelReason "b".
     */
    private void dealCancelData(final BaseActivity activity, final ArrayList<String> reasons, final String orderId) {
        if (reasons == null || reasons.isEmpty()) {
            DialogFactory.createWithButtons(activity, activity.getResources().getString(R.string.order_cancel_tips),
                    activity.getResources().getString(R.string.order_cancel_abandon),
                    activity.getResources().getString(R.string.order_cancel_ensure)).setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelOrder(activity, orderId, "");
                }
            }).show();
        } else {
            CancelReasonPicker picker = new CancelReasonPicker(activity, reasons, new ReasonSelectListener() {
                @Override
                public void onReasonSelected(int position) {
                    cancelOrder(activity, orderId, reasons.get(position));
                }
            });
            // The picker is anchored to the decor view, so it sits at the bottom centre of the
            // whole window with no offset.
            picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 取消用车订单
     *
     * @param activity     Activity基类
     * @param orderId      订单Id
     * @param cancelReason 取消原因
     */
    private void cancelOrder(final BaseActivity activity, final String orderId, final String cancelReason) {
        // The member id comes from the account prefs rather than from the order, and requestFrom
        // is always sent as an empty string.
        YongcheCancelOrderReqBody reqBody = new YongcheCancelOrderReqBody();
        reqBody.meberId = AccountPrefs.getInstance(activity).getMemberId();
        reqBody.orderId = orderId;
        reqBody.requestFrom = "";
        reqBody.cancelReason = cancelReason;
        activity.sendRequest(RequestFactory.create(new ServiceRequest(OrderCombinationParameter.CANCEL_YONGCHE_ORDER), reqBody),
                new HotelRequestContext() {
                    @Override
                    public void onSuccess(JsonResponse json, RequestInfo request) {
                        // Uses the same success rule as delete: only a non-null reply whose header
                        // code is "0000" leads to the toast and the list refresh, and anything
                        // else is dropped silently.
                        if (json == null || json.getHeader() == null) {
                            return;
                        }
                        String rspCode = json.getHeader().getRspCode();
                        if (!"0000".equals(rspCode)) {
                            return;
                        }
                        ToastUtils.show(activity.getResources().getString(R.string.order_cancel_success), activity);
                        refreshOrderList(activity);
                    }

                    @Override
                    public void onCanceled(CancelInfo mCancelInfo) {

                    }

                    @Override
                    public void onError(ErrorInfo mErrorInfo, RequestInfo mRequestInfo) {
                        ToastUtils.show(mErrorInfo.getDesc(), activity);
                    }

                    @Override
                    public void onBizError(JsonResponse mJson, RequestInfo mRequestInfo) {
                        ToastUtils.show(mJson.getRspDesc(), activity);
                    }
                });
    }
}
