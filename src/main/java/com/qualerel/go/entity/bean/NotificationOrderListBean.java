/*
 * Wraps the order list that Gson parses from the JSON key "orderListAll" into OrderCombObject
 * entries; the field is null when the key is absent.
 */
package com.qualerel.go.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;

import java.io.Serializable;
import java.util.List;

public final class NotificationOrderListBean implements Serializable {

    @SerializedName("orderListAll")
    public List<OrderCombObject> orderList;
}
