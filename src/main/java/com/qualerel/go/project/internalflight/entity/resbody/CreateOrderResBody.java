/*
 * Response payload for order creation, holding the new order's identifiers, price-change results,
 * passenger certificate entries and any repeat-booking details. Every scalar value is a String
 * except VipHallOrderStatus, an int. Each of the three nested types also implements Serializable.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import java.io.Serializable;
import java.util.List;

public class CreateOrderResBody implements Serializable {

    /** 码串	 */
    public String orderId;
    /** 流水号	 */
    public String serialid;
    public String memberId;
    /** C3返回的插件判断标识	 */
    public String bindType;
    /** go订单金额有变化	0：未变化,1：变化但是可继续支付,2：变化但是需重新下单 */
    public String goIsChangePrice;
    /** Go订单创建成功后过期时间（前端）	 */
    public String goExpireTime;
    /** Go订单金额变化各项值	 */
    public GoRepriceResult goRepriceResult;
    /** 乘机人信息	 */
    public List<CertInfoObj> CertInfoList;
    /** 错误码	 */
    public String goUseCashErrorCode;
    /** Go创建订单时间	 */
    public String goCreateDate;
    /** 是否新用户	 */
    public String isNewMember;

    /** 校验身份证是否失信 */
    public String insuranceDishonestCode;
    public String insuranceDishonestDsc;

    public String payUrl;
    /** 重复预定	 */
    public RepeatResult repeatResult;
    /**
     * An int, so an unset status reads as 0.
     */
    public int VipHallOrderStatus;

    /**
     * Details of an existing duplicate booking: its ids and its return-trip ids, a passenger and
     * flight summary, and payment state, all as strings.
     */
    public static class RepeatResult implements Serializable {
        /** 是否同一会员	 */
        public String isSameMember;
        /** 重复订单错误文案	 */
        public String repeatMsg;
        /** 重复预定订单流水号	 */
        public String serialId;
        /** 重复预订支付订单号	 */
        public String orderId;
        /** 重复预订返程支付订单流水号	 */
        public String backSerialId;
        /** 重复预订返程支付订单号	 */
        public String backOrderId;

        /** 乘机人姓名	 */
        public String passengerName;
        /** 航班出发日期	 */
        public String fdate;
        /** 出发地三字码	 */
        public String oCity;
        /** 目的地三字码	 */
        public String aCity;
        /** 航班班号	 */
        public String fNo;
        /** 重复预定是否已经付款	 */
        public String repeatIsPay;
        /** 重复预订应付金额	 */
        public String repeatShouldPay;

    }

    /**
     * Old and new values for the order total and for the customer, system, child and ticket
     * prices, all kept as strings that must be parsed before any numeric comparison.
     */
    public static class GoRepriceResult implements Serializable {
        /** 变化的文案	 */
        public String changeDesc;
        /** 变化后的订单金额	 */
        public String newCustomerShouldPay;
        /** 变化前的订单金额	 */
        public String oldCustomerShouldPay;

        public String orderSerialId;
        public String orderId;
        public String newCustomerPrice;
        public String newSystemPrice;
        public String oldCustomerPrice;
        public String oldSystemPrice;
        public String newDPPrice;
        public String oldDPPriceAll;
        public String newChildCustomerPrice;
        public String newChildSystemPrice;
        public String oldChildCustomerPrice;
        public String oldChildSystemPrice;
        public String newCustomerTicketPrice;
        public String oldCustomerTicketPriceAll;
        public String checkPriceId;
    }

    /**
     * One certificate record per passenger: number, type, passenger id and name.
     */
    public static class CertInfoObj implements Serializable {
        public String CertNo;
        public String CertType;
        public String PassId;
        public String PassName;

    }
}
