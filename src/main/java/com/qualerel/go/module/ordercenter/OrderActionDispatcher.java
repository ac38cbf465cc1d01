/*
 * Routes an order-card action to one OrderActionListener callback. A detail request wins over any
 * button type. Four fixed button-type strings map to cancel, delete, pay and comment, and any
 * other value, null included, goes to jumpExtraAction. A null listener makes the call do nothing.
 */
package com.qualerel.go.module.ordercenter;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;

public class OrderActionDispatcher {
    public static void dispatch(String buttonType, BaseActivity activity, OrderActionListener listener, OrderCombObject order, boolean isDetail) {
        if(listener != null) {
            if(isDetail) {
                listener.jumpDetail(activity, order);
            } else if ("quxiao".equals(buttonType)) {
                listener.cancel(activity, order);
            } else if("shanchu".equals(buttonType)) {
                listener.delete(activity, order);
            } else if("zhifu".equals(buttonType)) {
                listener.pay(activity,order);
            } else if("dianping".equals(buttonType)) {
                listener.comment(activity,order);
            } else {
                listener.jumpExtraAction(buttonType, activity, order);
            }
        }
    }

}
