package com.qualerel.go.project.hotel.entity.resbody;

/**
 * 用户领取现金券
 */
public class GetHotelCashSuccessRes {
    /**
     * 领取是否成功（0 1 2：失败 3：已领取，4：未设置抽奖奖项，5：12点以后创单，6 ：超过24小时，6：不是首单）
     */
    public String isSuccess;
    /**
     * 扩展字段
     */
    public String hotelExtend;
}
