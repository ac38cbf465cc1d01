/*
 * Returns two separate lists of cancellation reasons, one for paid orders and one for unpaid
 * orders, each entry an id and title pair.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 取消订单原因列表
 */
public class CancelOrderReasonResBody implements Serializable{
    /**
     * 已付款取消
     */
    public ArrayList<CancelReasonList> cancelReasonForPaidList;
    /**
     * 未付款订单取消
     */
    public ArrayList<CancelReasonList> cancelReasonForUnPayList;
    /**
     * 酒店低晋位扩展信息
     */
    public String hotelExtend;

    /**
     * Non-static inner class, so each entry keeps a reference to its enclosing
     * CancelOrderReasonResBody.
     */
    public class CancelReasonList implements Serializable{
        /**
         * 取消列表原因id
         */
        public String id;
        /**
         * 取消列表原因名字
         */
        public String title;
    }
}
