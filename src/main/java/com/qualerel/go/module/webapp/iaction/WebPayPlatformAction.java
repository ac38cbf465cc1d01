/*
 * Route action that opens the platform payment screen. actEvent stores the first event argument
 * and the context in fields, then calls directAction. directAction uses that argument as the
 * payment parameters when it is a PayPlatformParamsObject; otherwise it builds them from route
 * extras, decoding the orderInfo and getDataParams extras as JSON. WebappPlatformPaymentActivity
 * starts only when there is a project tag and at least one of order id or order serial id;
 * otherwise a "missing parameters" toast is shown.
 */
package com.qualerel.go.module.webapp.iaction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.activity.pay.WebappPlatformPaymentActivity;
import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformOrderInfoObject;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformParamsObject;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.ui.ToastUtils;

public class WebPayPlatformAction implements RouteAction {
    /**
     * Extra keys read from the route request when no parameter object arrives with the event.
     */
    public final static String OrderId = "orderId";
    public final static String OrderSerialId = "orderSerialId";
    public final static String Project_Tag = "projectTag";
    public final static String PayInfo = "payInfo";
    public final static String BackType = "backType";
    public final static String UserPhoneNo = "userPhoneNo";// 用户手机号码
    public final static String GetDataParams = "getDataParams";// 业务线获取数据的参数
    public final static String OrderInfo = "orderInfo";// 支付明细
    public final static String TrainOrderInfo = "trainOrderInfo";

    /**
     * Set by actEvent and read by directAction, so directAction relies on actEvent having run
     * first on this instance.
     */
    public Context context;
    Object data = null;

    @Override
    public void actEvent(EventArgs eventArgs, RouteRequest routeRequest, ResultCallback resultCallback) {
        String userPhoneNo = routeRequest.getExtra(UserPhoneNo);
        data = eventArgs.getArg(0);
        context = eventArgs.getContext();

        // The member id comes from the parameter object's userPhoneNo when one is passed,
        // otherwise from the userPhoneNo extra.
        String curMemberId = null;
        if (data != null && data instanceof PayPlatformParamsObject) {
            curMemberId = ((PayPlatformParamsObject) data).userPhoneNo;
        } else {
            curMemberId = userPhoneNo;
        }

        if (TextUtils.isEmpty(curMemberId) && !AccountPrefs.getInstance(context).isLoggedIn()) {
            String tempProject = routeRequest.getExtra(Project_Tag);
            if (data != null && data instanceof PayPlatformParamsObject) {
                PayPlatformParamsObject tempData = (PayPlatformParamsObject) data;
                if (tempData != null) {
                    tempProject = tempData.projectTag;
                }
            }

            directAction(routeRequest);
        } else {
            directAction(routeRequest);
        }
    }

    public void directAction(RouteRequest routeRequest) {
        PayPlatformParamsObject params;
        // A passed parameter object is used as-is, and the route extras are then ignored, even for
        // fields the object leaves empty.
        if (data != null && data instanceof PayPlatformParamsObject) {
            params = (PayPlatformParamsObject) data;
        } else {
            params = new PayPlatformParamsObject();
            String orderId = routeRequest.getExtra(OrderId);
            String orderSerialId = routeRequest.getExtra(OrderSerialId);
            String projectTag = routeRequest.getExtra(Project_Tag);
            String payInfo = routeRequest.getExtra(PayInfo);
            String orderInfo = routeRequest.getExtra(OrderInfo);
            String backType = routeRequest.getExtra(BackType);
            String userPhoneNo = routeRequest.getExtra(UserPhoneNo);
            String getDataParams = routeRequest.getExtra(GetDataParams);
            // orderMemberId, extendOrderType and orderFrom are read by literal keys that have no
            // constants above.
            String orderMemberId = routeRequest.getExtra("orderMemberId");
            String extendOrderType = routeRequest.getExtra("extendOrderType");
            String orderFrom = routeRequest.getExtra("orderFrom");

            params.orderId = orderId;
            params.orderSerialId = orderSerialId;
            params.projectTag = projectTag;
            params.payInfo = payInfo;
            params.backType = backType;
            // An empty orderInfo skips parsing; JSON that fails to parse is swallowed, and
            // orderInfo keeps whatever the new object holds.
            if (!TextUtils.isEmpty(orderInfo)) {
                try {
                    params.orderInfo = JsonUtils.getInstance().fromJson(orderInfo, PayPlatformOrderInfoObject.class);
                } catch (Exception e) {
                }
            }
            params.orderMemberId = orderMemberId;
            params.extendOrderType = extendOrderType;
            params.orderFrom = orderFrom;
            params.userPhoneNo = userPhoneNo;
            // getDataParams follows the same rule: it is decoded only when non-empty, and parse
            // failures are ignored.
            if (!TextUtils.isEmpty(getDataParams)) {
                try {
                    params.getDataParams = JsonUtils.getInstance().fromJson(getDataParams, GetDataParamsObject.class);
                } catch (Exception e) {
                }
            }
        }
        // Example: projectTag "x" with an empty orderId and orderSerialId "123" passes. An empty
        // projectTag, or both ids empty, shows the toast and opens nothing.
        if (TextUtils.isEmpty(params.projectTag) || (TextUtils.isEmpty(params.orderId) && TextUtils.isEmpty(params.orderSerialId))) {
            ToastUtils.show("缺少参数", context);
        } else {
            // context must be an Activity, or this cast throws ClassCastException.
            WebappPlatformPaymentActivity.start((Activity) context, params);
        }
    }


}
