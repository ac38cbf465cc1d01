package com.qualerel.go.module.journey.entity.obj;

/**
 * 航班辅助信息
 */

public class AssistantFlightInfoObject {
    /**
     * 航班号
     */
    public String flightNumber;
    /**
     * 起飞城市名称
     */
    public String depCityName;
    /**
     * 起飞城市ID
     */
    public String depCityId;
    /**
     * 起飞城市三字码
     */
    public String depCityCode;
    /**
     * 起飞机场名称
     */
    public String depAirPort;
    /**
     * 起飞城市温度
     */
    public String depCityTemperature;
    /**
     * 航班状态描述
     */
    public String depFlyStatusText;
    /**
     * 与计划时间比较的描述，字段待定
     */
    public String depFlyStatusCompareText;
    /**
     * 到达城市名称
     */
    public String arrCityName;
    /**
     * 到达城市ID
     */
    public String arrCityId;
    /**
     * 到达城市三字码
     */
    public String arrCityCode;
    /**
     * 到达机场名称
     */
    public String arrAirPort;
    /**
     * 到达城市温度
     */
    public String arrCityTemperature;
    /**
     * 航班状态描述
     */
    public String arrFlyStatusText;
    /**
     * 与计划时间比较的描述，字段待定
     */
    public String arrFlyStatusCompareText;
    /**
     * 航空公司
     */
    public String airCompanyName;
    /**
     * 航空二字码
     */
    public String airCode;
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
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 预计或者实际起飞时间
     */
    public String startDateTime;
    /**
     * 预计或者实际到达时间
     */
    public String endDateTime;
    /**
     * 起飞和到达状态是否醒目显示
     */
    public String isSalienceStatus;
    /**
     * 航班状态
     */
    public String flightStatus;
}
