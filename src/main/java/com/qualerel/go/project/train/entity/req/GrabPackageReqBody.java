/*
 * Request body for a grab-type package order: train, date, stations, buy and ticket types, member
 * and default seat, plus one SeatInfoListBean per offered seat type with its price.
 */
package com.qualerel.go.project.train.entity.req;

import java.util.List;

/**
 * 抢购型订单包车
 */

public class GrabPackageReqBody {

    public String fromDate;//2018-04-20
    public String trainNo;//K35
    public String startStation;//南昌
    public String endStation;//北京
    public String buyType;//0: 0-普通,1-团购，2-改签，3-预售包车
    public String runTime;//列车时刻表里的历时
    /**
     * ticketType is an int, while buyType is held as a string.
     */
    public int ticketType;//0-买票，1-抢购
    public String memberId;//会员id
    public String openId;//openId
    public String defaultSeatType;//默认选中的舱位
    public List<SeatInfoListBean> seatInfoList;

    public static class SeatInfoListBean {
        /**
         * seatType : 1
         * price : 232.0
         */

        public String seatType;
        public float price;
    }
}
