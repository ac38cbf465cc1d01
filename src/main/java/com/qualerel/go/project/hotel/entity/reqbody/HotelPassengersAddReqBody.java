package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 保存客人信息
 */
public class HotelPassengersAddReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 乘客手机号
     */
    public String passengerMobile;

    /**
     * 乘客姓名
     */
    public String passengerName;

}
