/*
 * Groups metro search filters into Tags, each a named group holding TagInfo items reused from
 * GetHotelSearchTypeResBody. isCache says whether cached data exists.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索筛选信息
 */
public class GetFilterForMetroResBody implements Serializable {
    /**
     * 筛选组集合
     */
    public ArrayList<Tags> allTagsList;
    /**
     * 扩展
     */
    public String hotelExtend;
    /**
     * 1：有缓存数据，0：没有缓存数据（后期需要客户端添加的,客户端本地缓存40小时）
     */
    public String isCache;

    /**
     * Static nested class, so it can be created on its own.
     */
    public static class Tags implements Serializable {
        /**
         * 酒店筛选组ID
         */
        public String tagsId;
        /**
         * 筛选组名称
         */
        public String tagsName;
        /**
         * 筛选项列表
         */
        public ArrayList<GetHotelSearchTypeResBody.TagInfo> tagInfoList;
    }
}
