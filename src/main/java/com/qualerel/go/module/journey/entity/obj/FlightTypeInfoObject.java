package com.qualerel.go.module.journey.entity.obj;

/**
 * 机型信息
 */

public class FlightTypeInfoObject {
    /**
     * 航班型号
     */
    public String flightTypeName;
    /**
     * 飞机年限
     */
    public String flightAge;
    /**
     * 标题
     */
    public String title;
    /**
     * 是否显示
     */
    public String isShow;
}
