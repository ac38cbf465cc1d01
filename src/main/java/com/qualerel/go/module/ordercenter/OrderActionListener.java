/*
 * One callback per order action, driven by OrderActionDispatcher; each gets the hosting activity
 * and the order, and jumpExtraAction also gets the raw button type that matched none of the fixed
 * cases.
 */
package com.qualerel.go.module.ordercenter;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;

public interface OrderActionListener {
    void cancel(BaseActivity activity, OrderCombObject order);

    void pay(BaseActivity activity, OrderCombObject order);

    void comment(BaseActivity activity, OrderCombObject order);

    void delete(BaseActivity activity, OrderCombObject order);

    void jumpExtraAction(String actioType, BaseActivity activity, OrderCombObject order);

    void jumpDetail(BaseActivity activity, OrderCombObject order);
}
