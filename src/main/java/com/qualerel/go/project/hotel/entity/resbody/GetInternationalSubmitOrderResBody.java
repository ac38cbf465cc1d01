package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * @Content 酒店国际提交订单
 */

public class GetInternationalSubmitOrderResBody implements Serializable {
    public String hotelExtend; // 扩展字段
    public String hotelId; // 酒店ID
    public String latestPayTime; // 订单最晚支付时间,时间格式为yyyy-mm-dd hh:mm:ss
    /**
     * Both amounts are CNY strings. Parse them before comparing or subtracting.
     */
    public String orderAmountPaid; // 订单已支付金额, 单位CNY
    public String orderAmountTotal; // 订单总金额, 单位CNY
    public String orderSerialId; // 酒店订单流水号
}
