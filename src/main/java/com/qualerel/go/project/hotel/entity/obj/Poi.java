/*
 * One point of interest near a hotel: identity, category, score, price, address, opening info,
 * coordinates, distance, phone and detail link, all as text, plus a SubTypeInfo holding a label's
 * text and colors.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class Poi implements Serializable, Cloneable {
    public String id;//	POI标识
    public String name;//	名称
    public String url;//	电影院图片
    public SubTypeInfo type2Name;
    public String typeName;//	电影院、图书馆、连锁酒店、商场
    public String totalCount;//	POI热门数
    public String poiType;//	POI类型 1：热门（电影院、图书馆、连锁酒店、商场），2：金融（ATM/银行），3：休闲娱乐，4：教育科研，5：便民，6：生活服务，7：生活，8：房产小区
    public String avgPrice;//	人均消费
    public String avgPriceDesc;//	人均消费描述
    public String poiScore;//	评分
    public String address;//	地址
    public String priceOpentimeDesc;//	电影票99.8元 | 10:30-22:00
    public String lon;
    public String lat;
    public String distance;
    public String distanceDesc;
    public String phone;
    /**
     * s上午 x下午 全 0
     */
    public String shopTime;
    public String poiDetailUrl;

    /**
     * Static nested and Serializable, so a Poi's type2Name is serialized with it and needs no
     * outer instance.
     */
    public static class SubTypeInfo implements Serializable {
        public String border;
        public String text;
        public String background;
        public String foreground;
    }
}
