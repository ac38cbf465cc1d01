/*
 * Bundles an international hotel's base info with its facility list and its categorised photo
 * list. An isCache text flag of "1" or "0" tells whether local data should be refreshed.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelImage;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.InternationalFacility;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Content 国际酒店基础信息返回实体类
 */
public class GetInternationalHotelInfoResBody implements Serializable {
    public HotelInfoObject hotelBaseInfo;            // 酒店基础配置
    /**
     * The full facility list is returned, so choosing which entries to show is left to whoever
     * renders it.
     */
    public ArrayList<InternationalFacility> hotelFacilityList; //所有酒店设施（前端控制展示，实际返回五条）
    public ArrayList<HotelImage> hotelPhotoList;     //酒店图片（后端控制展示，是分类后的list）
    public String hotelExtend;                         //扩展字段
    public String isCache;                        //是否需要更新本地数据，1：是0：否
}
