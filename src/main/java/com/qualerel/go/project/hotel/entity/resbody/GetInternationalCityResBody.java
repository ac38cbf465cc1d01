/*
 * Holds the international hotel city list for all countries and regions, with a data version
 * string and an extension field.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.module.database.entity.InternationalHotelCity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Content 国际酒店城市列表返回实体类
 */
public class GetInternationalCityResBody implements Serializable {
    public ArrayList<InternationalHotelCity> cityList;    // 城市集合(包括所有国家地区的城市)
    public String hotelExtend; // 扩展字段
    public String dataVersion; // 数据版本
}
