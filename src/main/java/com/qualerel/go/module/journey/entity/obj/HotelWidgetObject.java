package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店组件对象
 */

public class HotelWidgetObject implements Serializable {
    /**
     * 酒店名称
     */
    public String mainTitle;
    /**
     * 图标
     */
    public String tag;
    /**
     * 显示
     */
    public String secondTitle;
    /**
     * 优惠券
     */
    public String coupon;
    /**
     * 入住时间
     */
    public String checkInDate;
    /**
     * 离开时间
     */
    public String checkOutDate;
    /**
     * 距离你旅途的第一晚还有
     */
    public String constantTitle;
    /**
     * 预定app地址
     */
    public String reserveBtnUrl;
    /**
     * 20天两晚
     */
    public String index;
    /**
     * 折扣
     */
    public String price;
    /**
     * 标签组
     */
    public ArrayList<String> labels;
}
