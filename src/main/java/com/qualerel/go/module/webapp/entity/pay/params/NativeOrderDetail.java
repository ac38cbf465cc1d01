/*
 * Order detail holding the amount, expiry seconds, goods descriptions and traveler rows, each as a
 * string or a list.
 */
package com.qualerel.go.module.webapp.entity.pay.params;

import java.util.ArrayList;

public class NativeOrderDetail {

    /**
     * 支付金额，以元为单位
     */
    public String totalAmount;

    public String timeExpirationSeconds;

    public ArrayList<String> goodsDesc;


    /**
     * 出行人信息
     */
    public ArrayList<TravelNameObject> travelName;


}
