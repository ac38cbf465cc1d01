package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 危险字校验
 */
public class HotelCheckWordsReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 客人姓名
     */
    public ArrayList<SubmitHotelOrderReqBody.GuestItemInfo> guestNameList;

    /**
     * 关键词
     */
    public String KeyWords;
}
