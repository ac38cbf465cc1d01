/*
 * Request for the payment methods available to an order. It carries member, project, goods and
 * travel details, the amount, the last used pay type and order ids; every field except names is a
 * string.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class GetPayListReq {


    public String memberId;
    public String mobile;
    public String projectTag;

    public String goodsId;
    public String isSupportTcCard;
    public String isSupportDonatedCard;
    public String tcZhLowstAmount;
    public String origin;
    public String destination;
    //选择人数
    public String selectNum;
    //出发时间
    public String travelBeginDate;
    //到达时间
    public String travelEndDate;
    //乘机人姓名
    public ArrayList<String> names;
    //上次选择的支付方式
    public String lastPayType;
    //需要支付的总金额
    public String totalAmount;
    /**
     * cardLimit also appears in BankCardBindListReqBody and BankCardCanBindReqBody.
     */
    public String cardLimit;

    public String orderId;

    /**
     *  批量订单
     */
    public String batchOrderId;

    public String payInfo;

}
