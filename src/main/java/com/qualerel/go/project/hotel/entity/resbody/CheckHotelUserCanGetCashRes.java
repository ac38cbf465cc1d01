package com.qualerel.go.project.hotel.entity.resbody;

/**
 * 检测用户是否可以领取现金券
 */
public class CheckHotelUserCanGetCashRes {
    /**
     * 是否可领取现金券（0：可以；1：不可以）
     */
    public String isCanGet;
    /**
     * isCanGet为1时返回
     */
    public String cashTicketTitle;
    /**
     * isCanGet=0时返回
     */
    public String useLimits;
    /**
     * 现金券面额
     */
    public String amount;
    /**
     * 面额单位
     */
    public String currency;
    /**
     * 现金券使用范围
     */
    public String useDesc;
    /**
     * 扩展字段
     */
    public String hotelExtend;
}
