/*
 * Handles the pending-trip order list for the home page. Success sets the list as the controller's
 * priority orders. Success with data, a business error and a network error all record the page as
 * loaded with "3". A null success payload records nothing.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.NotificationOrderListBean;
import com.qualerel.go.launcher.main.control.HomePageController;
import com.qualerel.utils.LogUtils;

/**
 * 待出行数据请求回调
 *
 */
public final class PendingTripCallback extends SimpleResultHandler
{
    private HomePageController controller;

    public PendingTripCallback(BaseActivity activity, HomePageController controller)
    {
        super(activity);
        this.controller = controller;
    }

    // 请求待出行等orderList
    @Override
    public void onSuccess(Bundle msg)
    {
        // The cast expects the NotificationOrderListBean type produced by the notification order
        // query.
        NotificationOrderListBean orderListBean = (NotificationOrderListBean) msg
                .getSerializable("success");

        if (orderListBean != null)
        {
            LogUtils.info("", "handleSuccess:: 待出行请求成功");
            controller.setPriorityOrders(orderListBean);
            // The load is recorded after the priority orders are set, using "3" where the
            // pending-payment callback uses "1".
            controller.recordPageLoaded(activity, "3");
        }
    }

    // 请求待出行等bizError
    @Override
    public void onBizError(Bundle msg)
    {
        LogUtils.info("", "handleBizError:: 待出行逻辑错误或没数据");
        // A business error, such as having no data, still records the load so the page does not
        // wait on this request.
        controller.recordPageLoaded(activity, "3");
    }

    // 请求待出行等error
    @Override
    public void onError(Bundle msg)
    {
        LogUtils.info("", "");
        // A network failure records the load the same way, with an empty log line.
        controller.recordPageLoaded(activity, "3");
    }
}
