/*
 * Request payload that submits a full card number with its card type, plus the shared HotelUtils
 * extra-params string as hotelExtend.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class CheckCreditcardNumberReqBody implements Serializable {

    public String creditCardNumber;
    public String cardTypeName;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
