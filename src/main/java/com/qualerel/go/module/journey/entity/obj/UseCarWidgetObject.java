/*
 * Serializable ride widget display model: tag, titles, departure and arrival, booking link, price,
 * an index label, vehicle details and coupon text.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 上车组件对象
 */

public class UseCarWidgetObject implements Serializable {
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
    public String departure;
    /**
     * Arrival point, the counterpart of departure above.
     */
    public String arrival;
    /**
     * 预约按钮跳转对象
     */
    public String reserveBtnUrl;
    /**
     * 800元
     */
    public String price;
    /**
     * K283/..
     */
    public String index;
    /**
     * 车型信息
     */
    public String driveDetail;
    /**
     * 有优惠券
     */
    public String coupon;
}
