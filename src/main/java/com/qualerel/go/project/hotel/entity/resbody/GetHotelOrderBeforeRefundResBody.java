/*
 * Holds the refund preview for an order: amounts and an insurance flag as strings, the refund
 * reasons to choose from, and the itemized refund lines.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelOrderBeforeRefundResBody implements Serializable {

    public String refundAmount;
    public String isRefundInsurance;
    public String orderAmount;
    public String instructions;
    public String hotelExtend;
    public ArrayList<RefundReasonObj> refundReasonList;
    public ArrayList<RefundDetailObj> refundDetailsList;

    /** 退订原因 */
    public static class RefundReasonObj implements Serializable {
        public String id;
        public String name;
    }

    /** 退订详情 */
    public static class RefundDetailObj implements Serializable {

        public String name;
        public String amount;
        public String num;
    }

}
