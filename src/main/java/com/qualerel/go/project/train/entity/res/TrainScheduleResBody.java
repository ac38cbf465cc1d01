/*
 * Response type for getTrainSchedule in GrabTicketModel, OrderDetailModel and TrainModel. It has
 * the same fields as TrainInfoResBody but does not extend BaseObj.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;

import java.util.List;

public class TrainScheduleResBody {
    public int beforeFilterTotalCount;
    public String bookTip;
    public String bookTipFlag;
    public String from;
    public String fromPy;
    public List<String> fromStations;
    public String interval;
    public String isMinusActivity12306;
    public String isMinusActivityStudent;
    public String noticeInfo;
    public String pageIndex;
    public String pageSize;
    public String postFee;
    public List<Passenger12306> recommendPassenger;
    public List<String> resultSeats;
    public String serverTime;
    public String supportByText;
    public String tQueryKey;
    /**
     * A raw List with no element type, so items need a cast when read.
     */
    public List temp;
    public String to;
    public String toPy;
    public List<String> toStations;
    public String totalCount;
    public String totalSize;
    public String trainDate;
    public List<TrainSchedule> trains;
    public String DisplayStyle;
    /**
     * Starts as "1" until a value is assigned.
     */
    public String isAcceptBuy = "1";
}
