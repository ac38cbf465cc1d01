/*
 * Bookability check payload for an international hotel: member, stay dates, hotel, supplier room
 * and rate identifiers, with per-room details in a list. Fields are public and unvalidated, and
 * only hotelExtend has a starting value.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.InternationalRoomInfoList;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询可预订性
 */
public class GetInternationalCheckCanBookingReqBody implements Serializable {
    /**
     * HotelExtend
     */

    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 入住时间
     */
    public String ComeDate;

    /**
     * 离开时间
     */
    public String LeaveDate;

    /**
     * 酒店ID
     */
    public String HotelId;

    /**
     * 最大入住客人数
     */
    public String maxGuestNum;

    /**
     * 房间ID
     */
    public String RoomID;

    /**
     * 房型ID
     */
    public String roomTypeIDOfSupplier;

    /**
     * 房型名字
     */
    public String roomTypeName;

    /**
     * 供应商ID
     */
    public String SupplierId;

    /**
     * RateCode
     */
    public String RateCode;

    /**
     * Room details are held as a list that starts null, so a caller must create it before adding
     * entries.
     */
    public ArrayList<InternationalRoomInfoList> RoomInfoList;

    /**
     * ExtendInfo
     */
    public String extendInfo;
}
