package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 预订确认函重新发送和修改邮箱再发送
 */
public class InternationalOrderConfirmationLetterReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 确认函类型
     * 1是预订确认函,2是无传真确认函
     */
    public String confirmLetterType;

    /**
     * 邮箱地址
     */
    public String ToEmail;

    /**
     * 流水号ID
     */
    public String OrderSerialId;

}
