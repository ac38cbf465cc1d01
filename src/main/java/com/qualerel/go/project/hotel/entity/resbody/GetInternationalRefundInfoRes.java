/*
 * Holds data for the international hotel refund page: order and refund amounts as text, an
 * explanation, and lists of refund details and selectable reasons. None of its three classes
 * implements Serializable.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.util.ArrayList;

/**
 * 酒店国际退订页面数据
 */
public class GetInternationalRefundInfoRes {

    public String hotelExtend;
    public String orderAmount;              // 订单金额
    public String refundAmount;             // 退款金额
    public String instructions;             // 退款说明
    public ArrayList<PaymentInfo> refundDetailsList;    // 退款详情集合
    public ArrayList<RefundReason> refundReasonList;    // 退款原因集合


    public static class PaymentInfo {
        public String num;  // 退款详情的数字
        public String name; // 退款详情的说明
        public String amount;   // 退款金额，预留字段，目前为空
    }

    public static class RefundReason {
        public String reasonId; // 退款原因ID
        public String name; // 退款原因
    }
}
