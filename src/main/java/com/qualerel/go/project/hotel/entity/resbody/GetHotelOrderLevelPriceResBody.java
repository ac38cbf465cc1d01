/*
 * Holds the total and per-use discount texts plus an extension string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

public class GetHotelOrderLevelPriceResBody {
    public String totalLevelPrice; // 优惠总数
    public String unitLevelPrice; // 单次优惠
    public String hotelExtend;
}
