/*
 * Holds one seat option for a train: seat type, state, prices, count, car number, score and flags.
 * It extends BaseObj and is the child type of TrainSchedule.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class TicketState extends BaseObj {
    public String trainNum;
    public float radarScore;  // 雷达绝对分数
    public String seatState;
    public String minPrice;
    public String seatPrice;
    public String CarNo;
    public String seatType;
    public String actualSeatPrice;     //该票源的实际价格
    public int seatNum;
    public String seatCn;
    /**
     * Defaults to "1" rather than null; a string, not a boolean.
     */
    public String isCanOrder = "1";
    /**
     * A byte flag that starts at 0 unless set.
     */
    public byte seatTag = 0;
}
