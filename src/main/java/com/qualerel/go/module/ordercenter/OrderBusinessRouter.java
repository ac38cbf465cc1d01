/*
 * Maps an order's project tag to a route configuration and starts that route with the order packed
 * into a Bundle. A single lazily created instance holds the tag table, which the constructor fills
 * once and nothing here changes afterwards. jump looks up the tag and, on a hit, passes the order,
 * button type and detail flag to the routed screen.
 */
package com.qualerel.go.module.ordercenter;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.FlightBridge;
import com.qualerel.go.config.urlbridge.HotelBridge;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.urlroute.RouteConfig;
import com.qualerel.urlroute.Router;

import java.util.HashMap;

public class OrderBusinessRouter {
    private final HashMap<String, RouteConfig> bridges;

    private OrderBusinessRouter() {
        bridges = new HashMap<>();
        initBusinessMap();
    }

    public static OrderBusinessRouter getInstance() {
        return RouterInstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation runs once even with several threads.
     */
    private static class RouterInstanceHolder {
        private static final OrderBusinessRouter INSTANCE = new OrderBusinessRouter();
    }

    private void initBusinessMap() {
        bridges.put("guoneijipiao", FlightBridge.ORDER_BUSINESS);
        bridges.put("huoche", TrainBridge.ORDER_BUSINESS);
        bridges.put("jiudian", HotelBridge.HOTEL_BUSINESS);
        bridges.put("guojijiudian", HotelBridge.HOTEL_INTERNATIONAL_BUSINESS);
        bridges.put("qiche", OrderBridge.DEFAULT_BUSINESS);
        bridges.put("yongche", OrderBridge.CAR_BUSINESS);
    }

    /**
     * order must be non-null because projectTag is read at once; a tag missing from the table, or
     * a null tag, finds no route and the call returns without doing anything.
     */
    public void jump(BaseActivity activity, OrderCombObject order, String buttonType, boolean isDetail) {
        String projectTag = order.projectTag;
        RouteConfig router = bridges.get(projectTag);
        if (null != router) {
            Bundle args = new Bundle();
            args.putSerializable("data", order);
            args.putString("buttonType", buttonType);
            // The flag travels as the string "true" or "false", so the receiving screen must parse
            // a string rather than read a boolean.
            args.putString("isDetail", Boolean.toString(isDetail));
            Router.bundleRoute(router)
                    .putBundle(args)
                    .start(activity);
        }
    }
}
