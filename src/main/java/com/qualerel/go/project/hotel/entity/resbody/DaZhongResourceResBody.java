/*
 * Lists nearby merchant resources, each with coordinates, name, link, phone, average price, two
 * category levels, address, region, image, city and distance, every value held as a string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class DaZhongResourceResBody implements Serializable {
    /**
     * 扩展节点
     */
    public String hotelExtend;


    /**
     * Initialized to an empty list, so a fresh instance yields an empty list rather than null when
     * no resources are added.
     */
    public ArrayList<Resource> resource = new ArrayList<Resource>();

    /**
     * Non-static inner class, so each Resource keeps a link to its enclosing object and must be
     * created through one. Coordinates and distance are strings and must be parsed before
     * arithmetic.
     */
    public class Resource {
        /**
         * 经度
         */
        public String lng;
        /**
         * 纬度
         */
        public String lat;
        /**
         * 酒店名
         */
        public String name;
        /**
         * 商户链接
         */
        public String businessUrl;
        /**
         * 电话
         */
        public String telephone;
        /**
         * 平均价格
         */
        public String avgPrice;
        /**
         * 1级分类
         */
        public String categroy;
        /**
         * 2级分类
         */
        public String subCategroy;
        /**
         * 地址
         */
        public String address;
        /**
         * 区域
         */
        public String region;
        /**
         * 图片地址
         */
        public String imgUrl;
        /**
         * 城市
         */
        public String city;
        /**
         * 距离（米）
         */
        public String Distance;

    }
}
