package com.qualerel.go.project.train.entity.req;

import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.util.List;

/**
 * 接口入参
 */

public class TrainScheduleReqBody extends BaseObj {

    /**
     * 出发地拼音
     */
    public String fromPlacepy;

    /**
     * 目的地拼音
     */
    public String toPlacepy;

    /**
     * 出发时间 eg. 2017-01-01
     */
    public String queryDate;

    /**
     * 座位 3位 string类型
     */
    public List<String> seatTypes;

    /**
     * 出发车站 string类型
     */
    public List<String> fromStations;

    /**
     * 到达车站 string类型
     */
    public List<String> toStations;

    /**
     * 出发时间段  
     * 0:00-6:00(0) 6:00-12:00(1) 12:00-18:00(2) 18:00-24:00(4)
     */
    public List<String> fromTimes;

    /**
     * 到达时间段
     * 0:00-6:00(0) 6:00-12:00(1) 12:00-18:00(2) 18:00-24:00(4)
     */
    public List<String> toTimes;

    /**
     * 车型 不限(00000)  普通快车部(10000) G(01000) D(00100) 城际Z(00010) T(00001)
     */
    public List<String> trainClass;

    /**
     * 最低票价
     */
    public String minPrice;

    /**
     * 最高票价
     */
    public String maxPrice;

    /**
     * 排序 即0开始 数字+字符排序 例如：K、T、Z顺序 字符ascill码从大到小排序
     */
    public String orderby;

    /**
     * 抢票状态位
     */
    public String ticketStatus;

    /**
     * 历时
     */
    public int sortBy; 

    /**
     * 0:普通购票查询 1:标准版抢票查询 2:增强版抢票查询
     */
    public String searchType;

    /**
     * 0-默认，1-历时优先，2-价格优先
     */
    public String queryType;
}
