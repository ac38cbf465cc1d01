/*
 * Payment info response for an order: payability and clearing flags, flight numbers and cabins for
 * both directions, an airport info object, countdown and amount fields, and FlightBrifeObject
 * entries. Every scalar is a String, amounts included, so parse them before any arithmetic. Only
 * flightBrifeList starts as an empty list.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.project.internalflight.entity.obj.AirPortInfoObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightBrifeObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFlightOrderPayInfoResBody implements Serializable{

    /** 是否可以支付标识 */
    public String isCanPay;
    public String expireDate;
    public String passDesc;
    /** 航班号信息 */
    public String flightNo;
    public String cabinCode;
    /** 是否能够支付清账 */
    public String canPayClear;
    public String payClearDesc;
    public String isShowHotel;
    public String isNeedHBPay;
    /** 回程航班信息 */
    public String backcabinCode;
    public String backflightNo;
    public String isShowTrain;
    public String isNeedHBCancel;
    public String isNeedHBCancelDesc;
    public String isNeedHBPayDesc;
    /** 航班起飞时间机场信息 */
    public AirPortInfoObject airPortInfo;
    /** 倒计时 */
    public String countDown;
    public String payInfo;
    public String payId;
    public String tckTotalAmount;
    public String totalAmount;
    public String tongtongbaoAmount;

    public String extendForRecommend;

    public ArrayList<FlightBrifeObject> flightBrifeList = new ArrayList<>();
}
