/*
 * Request payload that fetches cancellation reasons, with projectTag choosing the product line and
 * hotelExtend taken from HotelUtils.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelCancelOrderReasonReqBody implements Serializable {
    /**
     * 1表示民宿使用，不传默认酒店使用
     */
	public String projectTag;
	public String hotelExtend = HotelUtils.extraParamsJson;
}
