package com.qualerel.go.module.pay.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body sent by both AliPayHelper.pay and WeixinPayHelper.pay; Serializable, and carries
 * both single-order ids (orderId, orderSerialId) and batch ids (batchOrderId, orderIdList,
 * serialIdList).
 */
public class PaymentReq implements Serializable {

    /**
     * 所属 系统项目名称
     */
    public String projectTag;
    /**
     *  子支付类型信息
     */
    public String payInfo;
    public String mobile;
    /**
     *  会员ID
     */
    public String memberId;
    /**
     * 支付方式
     */
    public String priorityPayWay;
    /**
     *  批量订单
     */
    public String batchOrderId;

    /**
     *  订单流水号列表
     */
    public ArrayList<String> serialIdList;


    /**
     * 单个订单
     */
    public String orderSerialId;

    public String goodsName;
    public String goodsDesc;
    public String totalAmount;
    /**
     * 单个订单
     */
    public String orderId;

    public ArrayList<String> orderIdList;

    public String orderFrom;
    public String hotelGuanranteeType;
    /**
     * 订单下单人ID
     */
    public String orderMemberId;

    /**
     * 设备号
     */
    public String deviceInfo;


    public String extendOrderType;



}
