/*
 * Keyword auto-complete request: city, keyword, inn type, hour-room flag, stay dates, tracking
 * data and coordinates, all public strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 自动补全接口
 */
public class HotelKeywordAutoCompleteReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * 城市ID
     */
    public String cityid;
    /**
     * 关键字
     */
    public String keyword;
    /**
     * 客栈酒店
     */
    public String ctype;
    /**
     * 国外城市当地ID
     */
    public String smallcityid;
    /**
     * 是否钟点房酒店
     */
    public String isHotelHourRoom;

    /**
     * Stay dates are plain strings; nothing here checks their format or that leaveDate follows
     * comeDate.
     */
    public String comeDate;

    public String leaveDate;

    public String buryData;

    public String lon;
    public String lat;
}
