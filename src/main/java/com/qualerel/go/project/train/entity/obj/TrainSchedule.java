/*
 * Holds one train in a search result: times, stations, prices, notes and flags, a per-seat summary
 * and a list of TicketState children. Through SpreadBean it exposes ticketState as its children,
 * so a list that expands a train into its seats reads those same TicketState objects.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;
import com.qualerel.go.project.train.frame.entity.SpreadBean;

import java.io.Serializable;
import java.util.List;

public class TrainSchedule extends BaseObj implements SpreadBean<TicketState> {

    /**
     * A byte tag that defaults to 0; the block comment below lists the values it takes.
     */
    public byte trainTag = 0;
    /**
     * minSeatPrice and maxSeatPrice are floats, while TicketState prices are strings, so convert
     * when comparing them.
     */
    public float minSeatPrice;
    public float maxSeatPrice;
    public String fromCity;
    public String usedTime;
    public String sort;
    public String fromTime;
    public String toCity;
    public String toTime;
    public String trainNum;
    public String note;                                                                 //列车时刻特殊描述
    public String trainFlag;                                                            // 标志    0：正常 2: 图标显示 灰色
    public String trainFlagMsg;                                                         // 带说明文字的标志
    public String noteType;
    public String noteTime;
    public String isBook;
    public List<SeatStatistics> seatStatistics;
    public String trainInfoUrl;//车次详情页面的url
    public String TrainNumDesc;
  /*  trainTag 存的是tag值，用于M版雷达车票状态。
   * 0  代表着车票是可选的，不需要特别处理下
   * 1  代表着车票是不可选的，需要特别处理下（无票q_100）
   * 2  代表车票是不可选的，需要特别处理下（出票但票不够q_101）
   * 3  代表着车票是可选的，需要特别处理下（无抢过有票q_102）*/

    @Override
    public List<TicketState> getChildren() {
        // Returns the ticketState list itself, which is null until set; callers must handle null.
        return ticketState;
    }

    /**
     * Declared after the getter but is the same field it returns.
     */
    public List<TicketState> ticketState;                                               //雷达强化后下面是车票

    public int fromType;
    public int toType;

    public String toCityPy;//目的地拼音
    public String fromCityPy;
    public String radarToolTip ;    //雷达车次的tooltip
    public String ticketLessThan ;    //车次详情下方显示的余票文案
    public String ticketLessThanDesc;
    /**
     * Summarizes seats by type, short name and count; it is Serializable although the outer class
     * does not declare that itself.
     */
    public static class SeatStatistics extends BaseObj implements Serializable {
        public String seatType;
        public String seatShortCn;
        public int seatNum;
    }
}
