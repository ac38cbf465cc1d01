/*
 * Serializable check-in payload for one flight order: flight and airline identifiers at the top
 * level, a list of Passenger entries, and a list of CheckinButtonObj buttons for each passenger.
 * Both constructors create their lists empty, so a new object can be filled by adding to
 * passengerList and to each buttonList without null checks, while every string field starts null.
 * ExtendFlightObject refers to it through checkInData.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机票值机数据
 */
public class FlightCheckinObject implements Serializable {

    /**
     * 乘机人列表
     */
    public List<Passenger> passengerList;
    /**
     * 航空公司名
     */
    public String airCompanyName;
    /**
     * 航空公司代码
     */
    public String companyCode;
    /**
     * 国内航班编号
     */
    public String routeNumb;
    /**
     * 出发机场三字码
     */
    public String depAirPortCode;
    /**
     * 到达机场三字码
     */
    public String arrAirPortCode;
    /**
     * 起飞时间
     */
    public String planFlyTime;
    /**
     * 根据航班号和出发机场三字码 和计划起飞时间 md5 保存在机票的保存的唯一标识
     */
    public String flightKey;
    /**
     * 国内航班号
     */
    public String flightNo;
    /**
     * 机票订单id
     */
    public String orderId;
    /**
     * 供应商支持中文
     */
    public String checkInContext;

    public String phone;

    /**
     * One check-in button for a passenger, given as a type string, a display label and a
     * background color, all kept as plain strings with no validation.
     */
    public static class CheckinButtonObj implements Serializable {

        /**
         * 按钮类型
         */
        public String buttonType;

        /**
         * 按钮名称
         */
        public String buttonDisplay;
        /**
         * 按钮背景颜色
         */
        public String buttonBackColor;

    }

    /**
     * One passenger's check-in state. pFlag is a String, so its result codes must be compared as
     * text, for example "1".equals(pFlag), not as numbers.
     */
    public static class Passenger implements Serializable {
        /**
         * 乘机人姓名
         */
        public String pName;
        /**
         * 乘机人id
         */
        public String pId;
        /**
         * 国内值机结果，flag = 0：值机失败；flag = 1：已值机；flag = 2：不可值机
         */
        public String pFlag;
        /**
         * 乘机人登机牌号
         */
        public String passTicket;
        /**
         * 乘机人座位号
         */
        public String seatNo;
        /**
         * 乘机人车厢号
         */
        public String carriageNo;
        /**
         * 乘机人车号
         */
        public String carNo;
        /**
         * 证件类型
         */
        public String cardType;
        /**
         * 证件类型显示
         */
        public String cardTypeDisp;
        /**
         * 证件号
         */
        public String cardNo;
        /**
         * 舱位等级
         */
        public String cabinCode;
        /**
         * 跳转url
         */
        public String jumpUrl;

        /**
         * 显示内容
         */
        public String showContext;
        /**
         * 乘客类型，可能不会用到
         */
        public String pType;

        /**
         * 值机按钮列表
         */
        public List<CheckinButtonObj> buttonList;

        /**
         * buttonList starts empty so buttons can be appended right after construction; a passenger
         * with no buttons iterates as zero entries instead of failing on null.
         */
        public Passenger() {
            buttonList = new ArrayList<>();
        }
    }

    /**
     * passengerList starts empty, so an order with no passengers loops zero times rather than
     * throwing on null.
     */
    public FlightCheckinObject() {
        passengerList = new ArrayList<>();
    }
}
