/*
 * Receives a routed order button event and passes it to OrderActionDispatcher with itself as the
 * listener. Every listener method here does nothing by default, so a subclass reacts only to the
 * order actions it overrides. actEvent reads the order object, button type and detail flag from
 * the request bundle. refreshOrderList routes to the order list with "refresh" set to "1".
 */
package com.qualerel.go.module.ordercenter;

import android.content.Context;
import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.string.StringParser;

public abstract class OrderAction extends ContextAction implements OrderActionListener {
    @Override
    public void jumpDetail(BaseActivity activity, OrderCombObject orderCombObject) {
    }

    @Override
    public void jumpExtraAction(String dispatchKey, BaseActivity activity, OrderCombObject orderCombObject) {
    }

    @Override
    public void cancel(BaseActivity activity, OrderCombObject orderCombObject) {
    }

    @Override
    public void pay(BaseActivity activity, OrderCombObject orderCombObject) {
    }

    @Override
    public void comment(BaseActivity activity, OrderCombObject orderCombObject) {
    }

    @Override
    public void delete(BaseActivity activity, OrderCombObject orderCombObject) {
    }

    @Override
    public void actEvent(Context context, RouteRequest request) {
        // The route bundle must carry the order under "data", and the route must start from a
        // BaseActivity; otherwise the casts here throw ClassCastException.
        OrderCombObject orderCombObject = (OrderCombObject) request.getBundle().get("data");
        String buttonType = request.getBundle().getString("buttonType");
        // A missing or unparsable isDetail value counts as false.
        boolean isDetail = StringParser.parseBooleanOr(request.getBundle().getString("isDetail"), false);
        OrderActionDispatcher.dispatch(buttonType, (BaseActivity) context, this, orderCombObject, isDetail);
    }

    protected void refreshOrderList(BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("refresh", "1");
        Router.bundleRoute(OrderBridge.LIST).putBundle(bundle).start(activity);
    }
}
