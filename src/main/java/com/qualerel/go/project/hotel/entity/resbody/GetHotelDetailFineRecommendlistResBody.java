package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelDetailFineRecommendationObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取酒店hotel_detail_fine_recommendlist字段列表返回结果
 */
public class GetHotelDetailFineRecommendlistResBody implements Serializable{
    /**
     * 酒店H5扩展字段 格式为json字符串
     */
    public String hotelExtend;
    /**
     * 酒店详情页推荐酒店列表
     */
    public ArrayList<HotelDetailFineRecommendationObject> resourceList = new ArrayList<>();
    /**
     * “精选酒店”默认值
     */
    public String areaTitle;

}
