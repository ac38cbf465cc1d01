package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

/**
 * {@summary}  获取浏览器或其他的设置信息（比如剪切板）
 */
public class HotelGetSettingReqBody {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
}
