/*
 * Request body for a non-member to rebind a credit card or pay online for an existing order. Card
 * number, last four digits, expiry, security code, holder identity and card phone are all plain
 * Strings, so no format or length is checked here.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * NonMemberCreditCardPaymentReq 非会员重新绑定信用卡或在线支付
 */

public class NonMemberCreditCardPaymentReqBody implements Serializable {
    /**
     * 订单号
     */
    public String orderSerialId;
    /**
     * 信用卡后四位
     */
    public String cardLastFourNumber;
    /**
     * 绑卡手机号
     */
    public String cardPhone;
    /**
     * 信用卡安全码
     */
    public String securityCode;
    /**
     * 信用卡号
     */
    public String creditCardNumber;
    /**
     * 信用卡有效期
     */
    public String expiryDate;
    /**
     * 证件类型
     */
    public String idCardTypeName;
    /**
     * 证件号
     */
    public String idNumber;
    /**
     * 持卡人姓名
     */
    public String cardHolder;
    /**
     * 是否使用预留信用卡
     */
    public String isUseReserveCreditCard;
    /**
     * 联系人电话号码
     */
    public String bookMobile;
    /**
     * 卡类型
     */
    public String cardTypeName;
    /**
     * Set from HotelUtils.extraParamsJson at construction, like the other bodies in this package
     * that declare it.
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
}
