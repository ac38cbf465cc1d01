/*
 * Holds the international hot-city list plus an isCache text flag, "1" or "0", that says whether
 * locally stored data needs updating.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.InternationalHotCity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Content 国际热门城市列表返回实体类
 */
public class GetInternationalHotCityListResBody implements Serializable {
    public ArrayList<InternationalHotCity> cityList;    // 城市集合(包括所有国家地区的城市)
    public String isCache;  // 是否需要更新本地数据，1：是0：否
    public String hotelExtend; // 扩展字段
}
