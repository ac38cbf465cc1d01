/*
 * Response type for TrainModel.getTrainInfo: a page of train schedules with the from and to
 * stations, seats, counts, paging and notice texts. It declares the same 28 fields as
 * TrainScheduleResBody but extends BaseObj.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.util.List;

public class TrainInfoResBody extends BaseObj {
    public String isMinusActivity12306;
    public String isMinusActivityStudent;
    public String bookTip;
    public String bookTipFlag;
    public List<Passenger12306> recommendPassenger;
    public String serverTime;
    public String tQueryKey;
    public List temp;
    public String DisplayStyle;
    public String interval;
    public List<TrainSchedule> trains;
    public String supportByText;
    /**
     * This count is an int, while totalCount, totalSize, pageIndex and pageSize are strings.
     */
    public int beforeFilterTotalCount;
    public String postFee;
    public String noticeInfo;
    public String totalCount;
    public String trainDate;
    public String pageIndex;
    public List<String> fromStations;
    public String from;
    public String to;
    public List<String> toStations;
    public String pageSize;
    public List<String> resultSeats;
    public String fromPy;
    public String toPy;
    public String totalSize;
    /**
     * Defaults to "1" and keeps it until a value is assigned.
     */
    public String isAcceptBuy = "1";
}
