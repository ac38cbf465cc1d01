/*
 * Request payload for a hotel's room list: stay dates, paging, room and policy filters as strings,
 * plus hotel base info, facility and photo lists the caller can attach. It has no methods and
 * every field is public and mutable. Only hotelExtend and hasRC start with values, so any other
 * field left unset stays null.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.HotelImage;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.InternationalFacility;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店房型入参
 *
 */
public class GetHotelRoomsReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * 酒店ID
     */
    public String hotelId;

    /**
     * 入住日期
     */
    public String comeDate;

    /**
     * 离开日期
     */
    public String leaveDate;

    /**
     * 页码
     */
    public String page;

    /**
     * 每页条数
     */
    public String PageSize;

    /**
     * 房型ID
     */
    public String roomTypeId;

    /**
     * 政策ID
     */
    public String policyId;

    /**
     * 独家房型ID，如果传入则只返回此独家房型的价格信息，评论等信息仍返回全部
     */
    public String absOddIds;

    /**
     * 是否框架协议，如果是，port返回taxIndex
     */
    public String IsOdds;


    /**
     * 缓存标识
     */
    public String isCache;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 用户港币
     */
    public String userHKDollor;

    /**
     * Starts as "1" on every new instance; a caller must overwrite it to send any other value.
     */
    public String hasRC = "1";

    /**
     * No default, so it stays null unless set.
     */
    public String isHourRoom;

    /**
     * 图片类型
     */
    public String imgType;
    /**
     * 房型优惠
     */
    public String roomPromo;

    /**
     * 酒店基础信息
     */
    public HotelInfoObject hotelBaseInfo;


    /**
     * 酒店设施数据
     */
    public ArrayList<InternationalFacility> hotelFacilityList;

    /**
     * 酒店图片数据
     */
    public ArrayList<HotelImage> hotelPhotoList;
}
