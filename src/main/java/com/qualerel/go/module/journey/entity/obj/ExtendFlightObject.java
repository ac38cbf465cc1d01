package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * Flight card details. Planned (fD prefix), estimated and actual times are each split into
 * separate date and time strings. Only depDateTime and arrDateTime hold date and time together.
 */
public class ExtendFlightObject implements Serializable {
    /**
     * 单程往返标志 1：单程  2：往返  3：...
     */
    public String isReturn;

    // 预计起飞时间
    public String depTime;
    // 预计起飞日期
    public String depDate;
    // 起飞城市全称
    public String depCityName;
    // 到达城市名称
    public String arrCityName;
    // 预计到达时间
    public String arrTime;
    // 预计到达日期
    public String arrDate;
    // 起飞机场
    public String depAirPort;
    // 到达机场
    public String arrAirPort;
    // 航班号
    public String flightNo;


    // 起飞城市代码
    public String depCityCode;
    // 到达城市代码
    public String arrCityCode;
    // 起飞航站楼、登机口、值机柜台等一些信息
    public AdditionInfo additionInfo;

    // 起飞经度
    public String depGDLon;
    // 起飞纬度
    public String depGDLat;
    // 航班状态
    public String flightStatus;
    // 预计起飞日期时间
    public String depDateTime;
    // 预计到达日期时间
    public String arrDateTime;
    // 航班是否有异常
    public String isStatusException;
    // 是否显示分享按钮
    public String shareFlag;

    //计划起飞日期
    public String fDPlannedDepDate;
    //计划起飞时间
    public String fDPlannedDepTime;
    //计划到达日期
    public String fDPlannedArrDate;
    //计划到达时间
    public String fDPlannedArrTime;
    //航空公司
    public String flightCompanyName;
    //航空公司代码
    public String companyCode;
    //预计起飞日期
    public String estimateFlyOffDate;
    //预计起飞时间
    public String estimateFlyOffTime;
    //预计到达日期
    public String estimateArriveDate;
    //预计到达时间
    public String estimateArriveTime;
    //实际起飞日期
    public String factFlyOffDate;
    //实际起飞时间
    public String factFlyOffTime;
    /**
     * Actual arrival date and time, the counterparts of factFlyOffDate and factFlyOffTime.
     */
    public String factArriveDate;
      public String factArriveTime;
    /**
     * FlightCheckinObject's constructor creates an empty passenger list. This field itself stays
     * null until assigned.
     */
    public FlightCheckinObject checkInData;

    //跟供应商的标识
    public String key;
}
