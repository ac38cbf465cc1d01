/*
 * Carries the data for changing a booked ticket, including a pre-sale window held as both an end
 * date and a day count. Each setter stores one of the two and derives the other, so whichever
 * setter ran last decides both. preSalePeriod stays -1 until one of them runs.
 */
package com.qualerel.go.project.train.ui.fragment.fill.entity;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlterInfo extends BaseObj {
    public AlterInfo.AlterPassenger alterPassenger;
    public SimpleTrainInfo alterTrainInfo;
    private Date endDate;
    public String isChangeStation;
    public boolean isLess49Hours;
    private int preSalePeriod = -1;
    public String oldOrderId;
    public String oldOrderSerialId;
    public List<String> originToStations;
    public SimpleTrainInfo originalTrainInfo;
    public String phoneNum;
    public String queryKey;

    /**
     * Drops the time of day by formatting to a yyyy-MM-dd string and parsing it back, which gives
     * local midnight. On a parse failure the untruncated time is returned.
     */
    private Date formatDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        calendar.setTime(date);
        Date temDate = calendar.getTime();
        try {
            return sdf.parse(sdf.format(temDate));
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
            return temDate;
        }
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public int getPreSalePeriod() {
        return this.preSalePeriod;
    }

    public void setPreSaleDate(Date endDate) {
        this.endDate = endDate;
        // Counts whole days from today's midnight to the end date's midnight, plus one so that
        // today counts. For example, an end date two days ahead gives 2 + 1 = 3, and today itself
        // gives 1.
        this.preSalePeriod = (int) (((formatDate(endDate).getTime() - formatDate(new Date()).getTime()) / 1000 / 60 / 60 / 24) + 1);
    }

    public void setPreSalePeriod(int preSalePeriod) {
        this.preSalePeriod = preSalePeriod;
        Calendar instance = Calendar.getInstance();
        int i = preSalePeriod - 1;
        if (i < 0) {
            i = 0;
        }
        // Field 6 is Calendar.DAY_OF_YEAR. A period of 3 moves the end date 2 days from now and
        // keeps the current time of day; periods below 1 leave it at now.
        instance.add(6, i);
        this.endDate = instance.getTime();
    }

    public static class AlterPassenger extends BaseObj {
        public String EnCno;
        public String oldPassengerId;
        public String oldPassengerSerialId;
        public String passengerName;
        public String passengerType;
    }
}
