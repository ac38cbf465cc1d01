/*
 * Feeds the "my orders" reply into OrderListController. A successful list is handed over. A
 * business error clears the list and refreshes the empty state. A network error only refreshes the
 * empty state.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.account.control.OrderListController;
import com.qualerel.go.module.ordercenter.entity.resbody.GetOrderListInfoResBody;

/**
 * 我的订单数据请求回调
 *
 */
public final class OrderListCallback extends SimpleResultHandler
{
    private OrderListController controller;

    public OrderListCallback(BaseActivity activity, OrderListController controller)
    {
        super(activity);
        this.controller = controller;
    }

    @Override
    public void onSuccess(Bundle msg)
    {
        // Expects the GetOrderListInfoResBody type that OrderListRequest.queryOrderListWithFilter
        // asks the network layer to parse into. A null body is ignored.
        GetOrderListInfoResBody orderListBean = (GetOrderListInfoResBody) msg.getSerializable("success");
        if (orderListBean != null)
        {
            controller.onOrdersLoaded(orderListBean);
        }
    }

    @Override
    public void onBizError(Bundle msg)
    {
        // Passing null clears the orders before the empty state is recomputed.
        controller.onOrdersLoaded(null);
        controller.updateEmptyState();
    }

    @Override
    public void onError(Bundle msg)
    {
        // Only the empty state is refreshed, so any previously loaded orders stay in place.
        controller.updateEmptyState();
    }
}
