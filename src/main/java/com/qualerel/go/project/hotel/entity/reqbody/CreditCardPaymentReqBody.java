/*
 * Request payload for paying an order by credit card. It carries the card number and its last four
 * digits, the security code, the expiry date, the holder's name, identity document and phone, and
 * a string flag for using a reserved card.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class CreditCardPaymentReqBody implements Serializable {

    public String memberId;
    public String orderSerialId;
    public String securityCode;
    public String expiryDate;
    public String cardHolder;
    public String creditCardNumber;
    public String cardLastFourNumber;
    public String cardTypeName;
    public String idCardTypeName;
    public String idNumber;
    public String cardPhone;
    public String isUseReserveCreditCard;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
