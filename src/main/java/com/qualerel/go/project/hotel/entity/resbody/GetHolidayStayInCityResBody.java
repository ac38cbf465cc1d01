/*
 * Lists holiday hot-push cities and the full hotel city list, both as HotelHolidayCity items, with
 * a data version string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelHolidayCity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * HotHotelCheckCityInfo starts as an empty list, while hotelCityList stays null until assigned.
 */
public class GetHolidayStayInCityResBody implements Serializable{
    /**
     * 节假日热推城市
     */

    public ArrayList<HotelHolidayCity> HotHotelCheckCityInfo = new ArrayList<>();
    /**
     * 酒店城市列表
     */
    public ArrayList<HotelHolidayCity> hotelCityList;

    public String dataVersion;
    /**
     * 扩展字段
     */
    public String hotelExtend;
}
