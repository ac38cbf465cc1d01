package com.qualerel.go.entity.bean;

import com.b.b.a.c;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;

import java.io.Serializable;
import java.util.List;

public final class NotificationOrderListBean implements Serializable {

    /**
     * Java serialization needs every OrderCombObject in this list to be Serializable.
     */
    @c(a  = "orderListAll")
    public List<OrderCombObject> orderList;
}
