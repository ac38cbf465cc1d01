/*
 * Serializable hotel-stay payload for a journey card, holding the city, name, address,
 * coordinates, room, dates, rules and policy text as strings or string lists. Two date pairs exist
 * side by side, the display pair and the compact pair, and nothing here derives one from the
 * other, so each must be filled on its own.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游酒店扩展字段
 */

public class ExtendHotelObject implements Serializable {

    /**
     * 酒店城市ID
     */
    public String hotelCityId;
    /**
     * 酒店城市名称
     */
    public String hotelCityName;
    /**
     * 实际入住日期 M.d
     */
    public String comeChDate;
    /**
     * 实际离开日期 M.d
     */
    public String leaveChDate;
    /**
     * 入住日期 yyyyMMdd
     */
    public String comeDate;
    /**
     * 离开日期 yyyyMMdd
     */
    public String leaveDate;
    /**
     * 酒店名称
     */
    public String hotelName;
    /**
     * 地址
     */
    public String hotelAddress;
    /**
     * 纬度
     */
    public String gdLatitude;
    /**
     * 经度
     */
    public String gdLongitude;
    /**
     * 是否显示早餐
     */
    public String breakfast;
    /**
     * 房型
     */
    public String roomPolicyName;
    /**
     * 入住时间
     */
    public String hotelCheckInTime;
    /**
     * 离开时间
     */
    public String hotelCheckOutTime;
    /**
     * 设施服务
     */
    public ArrayList<String> hotelService;
    /**
     * 政策提示，尽可能全
     */
    public ArrayList<String> hotelPolicy;
    /**
     * 入住天数和晚数
     */
    public String countNightDes;
    /**
     * 酒店规定标题
     */
    public ArrayList<CommonContextListObject> commonContextList;
    /**
     * 入住信息
     */
    public String checkInMode;
    /**
     * 显示信息
     */
    public String timeDisplay;
    /**
     * 入住时间
     */
    public String checkInTime;
    /**
     * 地址
     */
    public String address;

    /**
     * Only commonContextList is created here, so rule entries can be added at once without a null
     * check; hotelService, hotelPolicy and every string field start null.
     */
    public ExtendHotelObject() {
        commonContextList = new ArrayList<>();
    }
}
