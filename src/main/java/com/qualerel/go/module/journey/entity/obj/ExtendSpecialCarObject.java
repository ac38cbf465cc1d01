package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 旅途包车对象
 */
public class ExtendSpecialCarObject implements Serializable {

    /**
     * 车型
     */
    public String carType;
    /**
     * 车型车牌号
     */
    public String licensePlateAndCarType;
    /**
     * 目的地
     */
    public String destination;
    /**
     * 出发地
     */
    public String departure;
    /**
     * 司机姓名
     */
    public String driverName;
    /**
     * 汽车品牌
     */
    public String carBrand;
    /**
     * 开始使用时间
     */
    public String carUseTime;
    /**
     * 车牌号
     */
    public String licensePlate;
    /**
     * 起始日期
     */
    public String shortStartDate;
    /**
     * 出发地纬度
     */
    public String depGDLat;
    /**
     * 出发地经度
     */
    public String depGDLon;
    /**
     * 目的地纬度
     */
    public String arrGDLat;
    /**
     * 目的地经度
     * */
    public String arrGDLon;
}
