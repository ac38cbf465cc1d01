package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游汽车票扩展字段
 */

public class ExtendBusObject implements Serializable {

    /**
     * 车次
     */
    public String trainNo = "";
    /**
     * 出发站
     */
    public String departure = "";
    /**
     * 到达站
     */
    public String destination = "";
    /**
     * 出发车站
     */
    public String dptStation = "";
    /**
     * 到达车站
     */
    public String arrStation = "";
    /**
     * 出发日期
     */
    public String shortStartDate;
    /**
     * 出发时间
     */
    public String dptDateTime = "";
    /**
     * 乘客姓名
     */
    public String passengerName;
    /**
     * 票号信息
     */
    public ArrayList<BusTicketListObject> ticketList;
    /**
     * 检票口
     */
    public String checkPort = "";
    /**
     * 座位号
     */
    public String seatNo = "";
    /**
     * 客车类型
     */
    public String coachType;
    /**
     * 接口保留额外字段
     */
    public String extraInfo;
}
