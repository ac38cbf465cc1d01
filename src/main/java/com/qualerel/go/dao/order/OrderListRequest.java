/*
 * Sends order-list queries to the order center. Both methods fill the same first-page request body
 * and differ only in the class the response is parsed into. queryOrderListWithFilter cancels the
 * request tracked in pendingRequest before sending. queryNotificationOrderList sends without
 * cancelling but still overwrites the tracked tag.
 */
package com.qualerel.go.dao.order;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.callback.OrderListCallback;
import com.qualerel.go.entity.bean.NotificationOrderListBean;
import com.qualerel.go.module.ordercenter.entity.reqbody.GetOrderListInfoReqBody;
import com.qualerel.go.module.ordercenter.entity.resbody.GetOrderListInfoResBody;
import com.qualerel.go.module.ordercenter.entity.webservice.OrderCenterParameter;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 我的订单数据请求
 *
 */
public final class OrderListRequest
{
    private BaseActivity activity;

    /**
     * Tag of the last sent request. It starts empty, so the first filtered query has nothing to
     * cancel.
     */
    private String pendingRequest = "";

    public OrderListRequest(BaseActivity activity)
    {
        this.activity = activity;
    }

    public void queryOrderList(OrderListCallback callback, String memberId)
    {
        // Shortcut using an empty filter and 50 results per page.
        queryOrderListWithFilter(callback, memberId, "", 50);
    }

    /**
     * 查询订单列表
     *
     * @param handler    请求回调
     * @param memberId   用户id
     * @param filter     标记参数，查询订单 or 查询通知（待出行、待支付）
     * @param numPerPage 返回数量
     */
    public void queryOrderListWithFilter(final SimpleResultHandler handler, String memberId, String filter, int numPerPage)
    {
        // Cancels the previously tracked request through the activity before a new one is built,
        // so overlapping order queries are not both left running.
        if (!TextUtils.isEmpty(pendingRequest))
        {
            activity.cancelRequest(pendingRequest);
        }

        GetOrderListInfoReqBody body = new GetOrderListInfoReqBody();
        // dateType "0" and page "1" are fixed, so only the first page is ever requested.
        body.dateType = "0";
        body.orderFilter = filter;
        body.memberId = memberId;
        body.page = "1";
        // numPerPage is sent as text. For example, 50 becomes "50".
        body.pageSize = String.valueOf(numPerPage);

        // The reply is parsed into GetOrderListInfoResBody, the type OrderListCallback casts the
        // success payload to.
        NetRequest request = RequestFactory.create(new ServiceRequest(OrderCenterParameter.GET_ORDER_LIST_INFO), body, GetOrderListInfoResBody.class);

        pendingRequest = activity.sendRequest(request, new ResultDispatcher(handler));
    }

    /**
     * 查询订单通知列表
     *
     * @param handler    请求回调
     * @param memberId   用户id
     * @param filter     标记参数，查询订单 or 查询通知（待出行、待支付）
     * @param numPerPage 返回数量
     */
    public void queryNotificationOrderList(final SimpleResultHandler handler, String memberId, String filter, int numPerPage)
    {
        GetOrderListInfoReqBody body = new GetOrderListInfoReqBody();
        body.dateType = "0";
        body.orderFilter = filter;
        body.memberId = memberId;
        body.page = "1";
        body.pageSize = String.valueOf(numPerPage);

        // The reply is parsed into NotificationOrderListBean, the type the pending-payment and
        // pending-trip callbacks cast to.
        NetRequest request = RequestFactory.create(new ServiceRequest(OrderCenterParameter.GET_ORDER_LIST_INFO), body, NotificationOrderListBean.class);

        // Overwrites the tracked tag, so a later queryOrderListWithFilter cancels this
        // notification request instead of any earlier one.
        pendingRequest = activity.sendRequest(request, new ResultDispatcher(handler));
    }
}
