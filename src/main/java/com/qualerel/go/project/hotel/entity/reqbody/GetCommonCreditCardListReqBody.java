/*
 * Request payload that lists a member's stored credit cards for one product and guarantee type;
 * hotelExtend defaults to HotelUtils.extraParamsJson.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetCommonCreditCardListReqBody implements Serializable {


    public String memberId;
    public String productId;
    public String hotelGuanranteeType;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
