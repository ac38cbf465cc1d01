package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 查询会员登录信息接口入参
 */
public class GetMemberLoginInfoReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 会员电话
     */
    public String memberPhone;
}
