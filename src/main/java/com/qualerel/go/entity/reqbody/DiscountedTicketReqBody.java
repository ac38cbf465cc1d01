/*
 * Discounted flight suggestion request fields: member, city and coordinates.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 特价机票推荐
 */
public class DiscountedTicketReqBody {
    public String memberId;
    public String cityId;
    public String cityName;
    public double lon;
    public double lat;
}
