package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 旅游火车扩展字段
 */

public class ExtendTrainObject implements Serializable {
    /**
     * allTimes: "12:06-10:49次日"
     * arrDate: "07月12日"
     * arrDateTime: "2017-07-12 10:49"
     * arrStation: "大理南"
     * arrTime: "10:49"
     * trainNo: "K3864"
     * trainNoText: "K3864"
     */
    public String allTimes;
    /**
     * arrDate is display text in MM月dd日 form, while arrDateTime uses yyyy-MM-dd HH:mm. Nothing
     * keeps them in step, so set both.
     */
    public String arrDate;
    public String arrDateTime;
    public String arrStation;
    public String arrTime;
    public String trainNo;
    public String trainNoText;
    public String arrivalDate;
    public String departureDate;
    /**
     * depDate: "07月10日"
     * depDateTime: "2017-07-10 12:06"
     * depStation: "北京站"
     * depTime: "12:06"
     */
    public String depDate;
    public String depDateTime;
    public String depStation;
    public String depTime;
    /**
     * ticketEntrance: 检票口
     */
    public String ticketEntrance;
    /**
     * queryDate: 出发日期
     */
    public String queryDate;
    public String depGDLon;
    public String depGDLat;
    /**
     * 乘车人数据
     */
    public List<TrainPassengerListObject> passengerList;

    /**
     * Starts passengerList empty, so callers can iterate it without a null check.
     */
    public ExtendTrainObject() {
        passengerList = new ArrayList<>();
    }
}
