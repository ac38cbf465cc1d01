/*
 * Request payload that removes a member's stored credit card, identified by product, guarantee
 * type and card type rather than by card number.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class DeleteCommonCreditCardReqBody implements Serializable {


    public String productId;
    public String memberId;
    public String hotelGuanranteeType;
    public String cardTypeName;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
