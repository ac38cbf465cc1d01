package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * @Content 国际酒店-支付接口
 */

public class GetInternationalPayInfoResBody implements Serializable {
    /**
     * Every value here, including amounts, coordinates and times, is a string. Parse it before
     * doing arithmetic or comparing.
     */
    public String hotelExtend;
    public String totalPrice; // 实际支付价格
    public String cityName; // 酒店所在城市名称
    public String cityId; // 酒店所在城市ID
    public String comeDate; // 入住时间
    public String leaveDate; // 离店时间
    public String taxAndService; // 税费是否包含在内，不包含则显示
    public String latestPayTime; // 最晚支付时间
    public String createDate; // 创建日期
    public String orderSerialId; // 订单号
    public String hotelName; // 酒店名称
    public String hotelEnglishName; // 酒店英文名称
    public String hotelId; // 酒店ID
    /**
     * Latitude comes before longitude. Keep this order when building a map point.
     */
    public String hotelLat; // 酒店所在纬度
    public String hotelLon; // 酒店所在经度
    public String roomCount; // 房间数量
    public String hotelAddress; // 酒店地址
    public String roomPolicyName; // 房型名称
    public String roomPolicyCode; // 房型码
    public String payInfo; // 支付类型
    public String isCanPay; // 是否可以支付
    public String orderGuests;
    public String orderMemberName;
    public String orderMemberEmail;
    public String orderMemberMobile;
    public String currentTime; // 系统当前时间
}
