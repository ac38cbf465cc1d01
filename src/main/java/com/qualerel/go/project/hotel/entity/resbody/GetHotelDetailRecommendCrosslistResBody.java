package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelDetailRecommendCrossObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *获取酒店hotel_detail_recommend_crosslist字段返回结果
 */
public class GetHotelDetailRecommendCrosslistResBody implements Serializable {
    /**
     * 酒店H5扩展字段 格式为json字符串
     */
    public String hotelExtend;

    /**
     * 目的地推荐
     */

    public ArrayList<HotelDetailRecommendCrossObject> recommendList = new ArrayList<>();
}
