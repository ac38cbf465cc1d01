/*
 * Request body for submitting an international hotel order. It combines a session ID, member data,
 * fees as strings, coupons and a marketing ID with the structured HotelInfo, BookInfo, GuestInfo
 * and RoomInfoList objects.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.BookInfo;
import com.qualerel.go.project.hotel.entity.obj.CouponObj;
import com.qualerel.go.project.hotel.entity.obj.CustomerInvoice;
import com.qualerel.go.project.hotel.entity.obj.GuestInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelInfo;
import com.qualerel.go.project.hotel.entity.obj.RoomInfoList;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitInternationalOrderReqBody implements Serializable {
    /**
     * Begins with a capital letter, unlike sessionId in SubmitHotelOrderReqBody.
     */
    public String SessionId;

    public String hotelExtend = HotelUtils.extraParamsJson;

    public String memberId;

    public String extraPersonFee;

    public String taxAndServiceFee;

    /**
     * Uses the CustomerInvoice type from entity.obj, not the nested
     * InternationalSaveInvoiceReqBody.CustomerInvoice.
     */
    public CustomerInvoice customerInvoice;

    public String memberMobile;

    public GuestInfo guestInfo;

    public ArrayList<CouponObj> couponList;

    public String marketingId;

    public String roomTypeName;

    // 扩展信息
    public String extendInfo;

    public HotelInfo hotelInfo;

    public BookInfo bookInfo;

    public ArrayList<RoomInfoList> roomInfoList;

}
