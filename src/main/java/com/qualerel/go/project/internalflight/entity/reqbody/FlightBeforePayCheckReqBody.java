package com.qualerel.go.project.internalflight.entity.reqbody;

/**
 * Not Serializable, unlike most request bodies here. isCheckCert is a string holding "0" or "1",
 * while payType is an int.
 */
public class FlightBeforePayCheckReqBody {

    /** 出发时间 */
    public String flyDate;
    /** 回程日期，往返票有效 */
    public String returnDate;
    /** 始发机场三字码 */
    public String depCode;
    /** 抵达机场三字码 */
    public String arrCode;
    /** 证件校验标示：0 不校验,1 表示校验 */
    public String isCheckCert;
    /** 证件类型 */
    public String cardType;
    /** 出发城市名称 */
    public String depCityName;
    /** 抵达城市名称 */
    public String arrCityName;
    /** 支付方式 */
    public int payType;
    /** 银行名称 */
    public String bankName;
    /** 来源：（1：活动） */
    public String handler;
    /** 订单号 */
    public String orderId;
    /** 流水号 */
    public String orderSerialId;
}
