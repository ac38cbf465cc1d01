/*
 * Shows up to two of the member's orders in a list view and hides the view when none remain.
 * setListView must come first, because it builds the adapter over the orders list, wires item
 * clicks and hides the view. loadOrders requests the orders for the stored member id.
 * onOrdersLoaded drops the orders whose fingerprint is in the locally cached hidden list, keeps
 * the first two and refreshes the adapter. rememberOrder adds a fingerprint to that cached list,
 * so later loads drop that order.
 */
package com.qualerel.go.launcher.account.control;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.callback.OrderListCallback;
import com.qualerel.go.dao.order.OrderListRequest;
import com.qualerel.go.launcher.account.control.adapter.HomePageAboutMeOrderAdapter;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.module.ordercenter.OrderBusinessRouter;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.ordercenter.entity.resbody.GetOrderListInfoResBody;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.urlroute.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Query and display orders, pay orders, hide orders, and so on.
 */
public final class OrderListController {
    private LinearListView listView;
    /**
     * Filled in place by onOrdersLoaded and handed to the adapter in setListView.
     */
    private List<OrderCombObject> orders = new ArrayList<>();
    private BaseActivity activity;
    private HomePageAboutMeOrderAdapter adapter;
    private OrderListRequest orderRepository;

    OrderListController(BaseActivity activity) {
        this.activity = activity;
        orderRepository = new OrderListRequest(this.activity);
    }

    /**
     * Filter out the orders whose projectTag, orderSerialId and orderStatus are in the locally stored hidden list
     */
    private List<OrderCombObject> filterOrders(List<OrderCombObject> originalList) {
        // Works on a copy, so the response's list is not changed. The fingerprint is
        // projectTag-orderSerialId-orderStatus: tag A, serial 7 and status 2 give "A-7-2". Since
        // status is part of it, an order whose status changes shows again.
        List<OrderCombObject> orderList = new ArrayList<>(originalList);
        List<String> orderBlackList = CacheHelper.getOrderBlackList(activity);
        if (orderBlackList != null) {
            List<OrderCombObject> removeOrderList = new ArrayList<>();
            for (OrderCombObject order : orderList) {
                if (orderBlackList.contains(order.projectTag + "-" + order.orderSerialId + "-" + order.orderStatus)) {
                    removeOrderList.add(order);
                }
            }
            // Matches are collected first and removed after the loop, since removing while
            // iterating the list would throw ConcurrentModificationException.
            orderList.removeAll(removeOrderList);
        }
        return orderList;
    }

    private void openOrderDetail(int position) {
        // A null order from the adapter is ignored; otherwise the click is tracked with the
        // order's projectTag and its jumpUrl is routed.
        OrderCombObject order = adapter.getOrder(position);
        if (order != null) {
            EventTracker.trackEventValue(activity, "v_1002", "dzfdd_xq_" + order.projectTag);
            Router.urlRoute(order.jumpUrl).start(activity);
        }
    }

    /**
     * @param response The Order response object
     */
    public void onOrdersLoaded(GetOrderListInfoResBody response) {
        //If orderListAll is empty, hide the entire control directly
        if (response == null || response.orderListAll == null || response.orderListAll.isEmpty()) {
            listView.setVisibility(View.GONE);
            return;
        }

        //Drop hidden orders
        ArrayList<OrderCombObject> rawOrders = response.orderListAll;
        // E.g. five orders with one hidden leave four, and only the first two are kept below.
        final int maxAllowed = 2;
        List<OrderCombObject> displayOrders = new ArrayList<>(maxAllowed);
        displayOrders.addAll(filterOrders(rawOrders));

        //If orders is empty, layout animation will be triggered
        boolean firstTime = orders.isEmpty();
        orders.clear();
        if (displayOrders.size() <= maxAllowed)
            orders.addAll(displayOrders);
        else
            orders.addAll(displayOrders.subList(0, maxAllowed));
        adapter.notifyDataSetChanged();
        // Every order may have been hidden, so visibility follows the adapter's count rather than
        // the response.
        listView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        if (firstTime)
            listView.startLayoutAnimation();
    }

    void setListView(LinearListView listView) {
        this.listView = listView;
        adapter = new HomePageAboutMeOrderAdapter(activity, orders);
        listView.setAdapter(adapter);
        adapter.setOrderListener(this);
        this.listView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                openOrderDetail(position);
            }
        });
        listView.setVisibility(View.GONE);
    }

    void loadOrders() {
        AccountPrefs prefs = AccountPrefs.getInstance(activity.getApplicationContext());
        String memberId = prefs.getMemberId();
        // Without a stored member id, no request is made and the list stays hidden.
        if (TextUtils.isEmpty(memberId)) {
            listView.setVisibility(View.GONE);
        } else {
            OrderListCallback callback = new OrderListCallback(activity, this);
            orderRepository.queryOrderList(callback, memberId);
        }
    }

    public void payOrder(OrderCombObject order) {
        EventTracker.trackEventValue(activity, "v_1002", "dzfdd_zf_" + order.projectTag);
        OrderBusinessRouter.getInstance().jump(activity, order, "zhifu", false);
    }

    public void rememberOrder(OrderCombObject order) {
        // Does not touch the displayed list; the order disappears on the next onOrdersLoaded.
        String orderFingerPrint = order.projectTag + "-" + order.orderSerialId + "-" + order.orderStatus;
        CacheHelper.addOrderBlack(activity.getApplicationContext(), orderFingerPrint);
    }

    public void updateEmptyState() {
        // Only hides the view; a non-empty adapter leaves visibility as it was.
        if (adapter.getCount() == 0) {
            listView.setVisibility(View.GONE);
        }
    }
}
