/*
 * Handles the pending-payment order list for the home page. Success hands the list to the
 * controller as its default orders. Every outcome except a null success payload records the page
 * as loaded with "1".
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.NotificationOrderListBean;
import com.qualerel.go.launcher.main.control.HomePageController;
import com.qualerel.utils.LogUtils;

/**
 * 待支付数据请求回调
 *
 */
public final class PendingPaymentCallback extends SimpleResultHandler
{
    private HomePageController controller;

    public PendingPaymentCallback(BaseActivity activity, HomePageController controller)
    {
        super(activity);
        this.controller = controller;
    }

    // 成功请求待支付orderList数据
    @Override
    public void onSuccess(Bundle msg)
    {
        // The cast matches NotificationOrderListBean, the type
        // OrderListRequest.queryNotificationOrderList asks the network layer to parse into.
        NotificationOrderListBean orderListBean = (NotificationOrderListBean) msg
                .getSerializable("success");

        if (orderListBean != null)
        {
            LogUtils.info("", "handleSuccess:: 待支付请求成功");
            controller.setDefaultOrders(orderListBean);
            // The load record follows the orders being set, so the controller already holds them
            // when the load is recorded.
            controller.recordPageLoaded(activity, "1");
        }
    }

    // 逻辑错误或没数据
    @Override
    public void onBizError(Bundle msg)
    {
        // Both error paths log empty text but still record the load, so the page does not wait on
        // this request after a failure.
        LogUtils.info("", "");
        controller.recordPageLoaded(activity, "1");
    }

    // 网络/请求错误
    @Override
    public void onError(Bundle msg)
    {
        LogUtils.info("", "");
        controller.recordPageLoaded(activity, "1");
    }
}
