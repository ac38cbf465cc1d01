/*
 * Train order display model with order status, train number and description, departure and arrival
 * station names, ticket code, and dates and times kept both split and combined as strings. The
 * class never derives the combined values from the split ones, so they stay consistent only if
 * whoever fills them keeps them so. It does not implement Serializable.
 */
package com.qualerel.go.module.journey.entity.obj;

public class TrainInfoObject {
    /**
     * 订单状态
     */
    public String orderStatus;
    /**
     * 车次描述
     */
    public String trainNoDesc;
    /**
     * 车次
     */
    public String trainNo;
    /**
     * 出发日期时间
     */
    public String depDateTime;
    /**
     * 出发日期
     */
    public String depDate;
    /**
     * 出发时间
     */
    public String depTime;
    /**
     * 出发站名称
     */
    public String depStationName;
    /**
     * 到达日期
     */
    public String arrDate;
    /**
     * 到达时间
     */
    public String arrTime;
    /**
     * 到达日期时间
     */
    public String arrDateTime;
    /**
     * 到达站名称
     */
    public String arrStationName;
    /**
     * 出发日期
     */
    public String trainDate;

    /**
     * 二次进站电子票码
     */
    public String ticketCode;
}
