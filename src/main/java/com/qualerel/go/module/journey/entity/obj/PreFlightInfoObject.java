/*
 * Flight status display model: route cities, flight number, airline, status, gate, turntable and
 * check-in counter text, plus string flags for visibility and emphasis and an end time. Unlike
 * most of its neighbours it does not implement Serializable.
 */
package com.qualerel.go.module.journey.entity.obj;

/**
 * 航班状态
 */

public class PreFlightInfoObject{
    public String title;
    /**
     * 航班启程城市
     */
    public String depCityName;
    /**
     * 到达城市
     */
    public String arrCityName;
    /**
     * 航班号
     */
    public String flightNumber;
    /**
     * 航空公司
     */
    public String airCompanyName;
    /**
     * 航班状态
     */
    public String flightStatus;
    /**
     * 登机口
     */
    public String gate;
    /**
     * 转盘
     */
    public String turnTable;
    /**
     * 值机柜台
     */
    public String checkInCounter;
    /**
     * 是否显示
     */
    public String isShow;
    /**
     * 醒目状态
     */
    public String isSalienceStatus;
    /**
     * 结束时间
     */
    public String endTime;
}
