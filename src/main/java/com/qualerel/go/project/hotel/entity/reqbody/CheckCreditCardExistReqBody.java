/*
 * Request payload that asks whether a member already has a stored card matching a product, a
 * guarantee type, a card type and the last four digits.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class CheckCreditCardExistReqBody implements Serializable {


    public String productId;
    public String memberId;
    public String hotelGuanranteeType;
    public String cardLastFourNumber;
    public String cardTypeName;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
