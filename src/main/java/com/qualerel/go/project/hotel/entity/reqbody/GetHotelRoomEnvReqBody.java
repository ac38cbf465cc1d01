package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 单房间详情
 */
public class GetHotelRoomEnvReqBody implements Serializable {
    /**
     * 房型ID
     */
    public String RoomTypeId;
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
}
