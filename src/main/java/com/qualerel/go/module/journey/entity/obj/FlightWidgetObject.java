/*
 * Serializable display model for a flight widget: icon, tag, titles, departure and destination
 * cities, price, an index label and a booking link.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 机票组件对象
 */

public class FlightWidgetObject implements Serializable {
    /*
    * 图标
     */
    public String iconUrl;
    /**
     * 标志
     */
    public String tag;
    /**
     * 副标题
     */
    public String secondTitle;
    /**
     * 距离你行程出发还有
     */
    public String constantTitle;
    /**
     * 地点
     */
    public String departureCityName;
    /**
     * Destination city name, the counterpart of departureCityName.
     */
    public String destCityName;
    public String cityId;
    public String scene;
    /**
     * 预约按钮跳转对象
     */
    public String reserveBtnUrl;
    /**
     * 800元
     */
    public String price;
    /**
     * 区间
     */
    public String index;
}
