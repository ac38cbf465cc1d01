/*
 * Provides the default order-list actions for H5 orders. Pay opens payUrl when present. Otherwise
 * it fetches the pay details, builds a PayPlatformParamsObject from the order and the reply, adds
 * native pay info for "qiche" orders in createPayInfo, and starts the platform payment screen.
 * Cancel and delete each show a two-button confirmation and then call the H5 order web service. A
 * reply with header code "0000" shows a toast and reloads the list through the inherited
 * refreshOrderList, while errors show their description.
 */
package com.qualerel.go.module.ordercenter.business;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.OrderAction;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.ordercenter.entity.webservice.H5OrderWebService;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.activity.pay.WebappPlatformPaymentActivity;
import com.qualerel.go.module.webapp.entity.pay.params.NativeOrderDetail;
import com.qualerel.go.module.webapp.entity.pay.params.PayInfo;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformParamsObject;
import com.qualerel.go.module.webapp.entity.pay.params.TravelNameObject;
import com.qualerel.go.module.webapp.entity.pay.resbody.WebappOrderPayDetailResBody;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;

/**
 * H5订单默认业务
 */
public class DefaultOrderBusiness extends OrderAction {

    @Override
    public void pay(final BaseActivity baseActivity, final OrderCombObject dataItem) {
        // A non-empty payUrl wins, and the pay-detail request is made only when it is empty or
        // null.
        if (!TextUtils.isEmpty(dataItem.payUrl)) {
            Router.urlRoute(dataItem.payUrl).start(baseActivity);
        } else {
            H5OrderWebService webService = new H5OrderWebService(baseActivity);
            webService.getH5OrderPayDetail(dataItem, new RequestCallback() {
                @Override
                public void onSuccess(JsonResponse json, com.qualerel.netframe.entity.RequestInfo requestInfo) {
                    // A null parsed body ends the flow without a toast or a payment screen.
                    WebappOrderPayDetailResBody resBody = (WebappOrderPayDetailResBody) json.getPreParseResponseBody();
                    if (resBody != null) {
                        PayPlatformParamsObject payParams = new PayPlatformParamsObject();
                        payParams.orderId = dataItem.orderId;
                        payParams.orderSerialId = dataItem.orderSerialId;
                        payParams.projectTag = dataItem.projectTag;
                        payParams.extendOrderType = dataItem.extendOrderType;
                        payParams.orderMemberId = dataItem.orderMemberId;
                        payParams.orderFrom = dataItem.orderFrom;
                        payParams.orderInfo = resBody.params;
                        // This call must follow the orderInfo assignment, because createPayInfo
                        // writes payInfo into payParams.orderInfo. For orders whose projectTag is
                        // not "qiche" it changes nothing.
                        createPayInfo(payParams,resBody,dataItem);
                        // A fallback success URL is filled in only for "qiche" orders whose reply
                        // left paySucUrl empty, so a value from the reply is never overwritten.
                        // The route is built from the stored member id, the order id and the
                        // serial id.
                        if(TextUtils.isEmpty(payParams.orderInfo.paySucUrl) && TextUtils.equals("qiche",payParams.projectTag)){
                            payParams.orderInfo.paySucUrl="tcgo://web/hy?mode=file&id=3004&route=index.html#busOrderDetail/"+AccountPrefs.getInstance(baseActivity).getMemberId()+"/"+dataItem.orderId+"/"+dataItem.orderSerialId+"/0/0";
                        }
                        WebappPlatformPaymentActivity.startPayment(baseActivity, payParams);
                    }
                }

                @Override
                public void onError(com.qualerel.netframe.entity.ErrorInfo errorInfo, com.qualerel.netframe.entity.RequestInfo requestInfo) {
                    ToastUtils.show(errorInfo.getDesc(), baseActivity);
                }

                @Override
                public void onBizError(com.qualerel.netframe.entity.JsonResponse bizError, com.qualerel.netframe.entity.RequestInfo requestInfo) {
                    ToastUtils.show(bizError.getRspDesc(), baseActivity);
                }
            });
        }
    }


    @Override
    public void cancel(final BaseActivity baseActivity, final OrderCombObject dataItem) {
        final String title = baseActivity.getResources().getString(R.string.order_cancel_tips);
        final String leftBtn = baseActivity.getResources().getString(R.string.order_cancel_abandon);
        final String rightBtn = baseActivity.getResources().getString(R.string.order_cancel_ensure);
        // Only the right button is wired, so cancelOrder runs only after confirmation. Unlike the
        // car flow, there is no reason lookup or picker step.
        DialogFactory.createWithTwoButtons(baseActivity, title, leftBtn, rightBtn).setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(baseActivity, dataItem);
            }
        }).show();
    }


    @Override
    public void jumpDetail(BaseActivity baseActivity, OrderCombObject dataItem) {
        Router.urlRoute(dataItem.jumpUrl).start(baseActivity);
    }

    @Override
    public void delete(final BaseActivity baseActivity, final OrderCombObject dataItem) {
        final String title = baseActivity.getResources().getString(R.string.order_delete_tips);
        final String leftBtn = baseActivity.getResources().getString(R.string.order_delete_abandon);
        final String rightBtn = baseActivity.getResources().getString(R.string.order_delete_ensure);
        DialogFactory.createWithTwoButtons(baseActivity, title, leftBtn, rightBtn).setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(baseActivity, dataItem);
            }
        }).show();
    }

    /**
     * 取消H5订单
     *
     * @param activity Activity基类
     * @param dataItem 订单对象
     */
    private void cancelOrder(final BaseActivity activity, OrderCombObject dataItem) {
        H5OrderWebService webService = new H5OrderWebService(activity);
        RequestCallback iRequestCallback = new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse json, RequestInfo requestInfo) {
                // Success needs a non-null reply and the exact header code "0000". Any other code
                // produces no toast and no refresh.
                if (json != null && json.getHeader().getRspCode().equals("0000")) {
                    ToastUtils.show(activity.getString(R.string.order_cancel_success), activity);
                    refreshOrderList(activity);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                ToastUtils.show(errorInfo.getDesc(), activity);
            }

            @Override
            public void onBizError(JsonResponse bizError, RequestInfo requestInfo) {
                ToastUtils.show(bizError.getRspDesc(), activity);
            }
        };
        webService.cancelH5Order(dataItem, iRequestCallback);
    }


    /*
      *  汽车票订单构造原生支付信息
      */
    private void createPayInfo(PayPlatformParamsObject payParams, WebappOrderPayDetailResBody resBody,OrderCombObject dataItem){
        // Only "qiche" orders get native pay info, and any other projectTag leaves payParams
        // untouched.
        if(TextUtils.equals("qiche",dataItem.projectTag)){

            // Computes the seconds until expiry. The two parsed times are subtracted in
            // milliseconds, narrowed to int, then divided by 1000 with integer division. For
            // example, expiry 10:15:00 and server time 10:00:00 give 900000 ms and "900", while a
            // 90500 ms gap would give "90".
            String expriedTimes=String.valueOf((int)(DateUtils.parseDateTime(resBody.params.countDown.expiryTime).getTime()
                    -DateUtils.parseDateTime(resBody.params.countDown.serverTime).getTime())/1000);

            PayInfo info = new PayInfo();
            NativeOrderDetail nativeOrderDetail = new NativeOrderDetail();
            // The amount is shown with a ¥ sign in front. goodsDesc holds only the order title,
            // and travelName holds one entry whose detail is firstDesc.
            nativeOrderDetail.totalAmount = "¥" +dataItem.amount;
            final ArrayList<String> desc =new ArrayList<String>();
            desc.add(dataItem.title);
            nativeOrderDetail.goodsDesc = desc;
            ArrayList<TravelNameObject> list=new ArrayList<TravelNameObject>();
            TravelNameObject object=new TravelNameObject() ;
            object.title = "出发时间";
            object.detail =  dataItem.firstDesc;
            list.add(object);
            nativeOrderDetail.travelName = list;
            nativeOrderDetail.timeExpirationSeconds = expriedTimes;
            info.nativeOrderDetail = nativeOrderDetail;
            // The whole PayInfo is stored as a JSON string in orderInfo.payInfo, replacing
            // whatever value the reply carried there.
            payParams.orderInfo.payInfo = JsonUtils.getInstance().toJson(info);
        }
    }


    /**
     * 删除H5订单
     *
     * @param activity Activity基类
     * @param dataItem 订单对象
     */
    private void deleteOrder(final BaseActivity activity, final OrderCombObject dataItem) {
        H5OrderWebService webService = new H5OrderWebService(activity);
        webService.deleteH5Order(dataItem, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse json, RequestInfo info) {
                // Follows the same rule as cancel, plus a null check on the header: a missing
                // reply or header, or any code other than "0000", ends without feedback.
                if (json == null || json.getHeader() == null) {
                    return;
                }
                String rspCode = json.getHeader().getRspCode();
                if (!"0000".equals(rspCode)) {
                    return;
                }
                ToastUtils.show(activity.getString(R.string.order_delete_success), activity);
                refreshOrderList(activity);
            }

            @Override
            public void onError(ErrorInfo info, RequestInfo mRequestInfo) {

                // A failed delete only shows the error description, and the list is not reloaded.
                ToastUtils.show(info.getDesc(), activity);

            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo mRequestInfo) {
                ToastUtils.show(response.getRspDesc(), activity);
            }
        });
    }


}
