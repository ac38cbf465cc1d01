package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelFavouriteObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人中心我的收藏返回参数
 */
public class GeMemberCollectionResBody implements Serializable {
    /**
     * 成员表
     */
    public ArrayList<HotelFavouriteObj> memberFavList;
    /**
     * 扩展
     */
    public String hotelExtend;
    /**
     * 分页对象
     */
    public PageInfo pageInfo;
}
