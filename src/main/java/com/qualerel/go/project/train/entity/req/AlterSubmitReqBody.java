/*
 * Request body for changing a booked ticket. It names the new train, identifies the original order
 * by its ID and serial ID, and lists the affected passengers; every field is public and is set
 * directly by the caller.
 */
package com.qualerel.go.project.train.entity.req;

import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.util.List;

/**
 * 改签请求参数
 */
public class AlterSubmitReqBody extends BaseObj {

    /**
     * 改签新车次车次号
     */
    public String trainNo;

    /**
     * 原订单ID
     */
    public String oldOrderId;

    /**
     * 原订单SerialId
     */
    public String oldOrderSerialId;

    /**
     * 安全码
     */
    public String tQueryKey;

    /* 车次起始站 */
	public int StartStationState;
	
	/* 车次到达站 */
	public int EndStationState;
    /**
     * 改签类型 1为车站改签 2为车次改签
     */
    public String IsChangeStation;

    /* 原车次号 */
	public String SearchKeyword;
	
	/* 重查关键字 */
	public String FunType;

    /**
     * 12306账号
     */
    public String UserName;

    public String memberId;

    public String fromCityPy;
    public String toCityPy;

    public List<Passenger> passengers;

    /**
     * One entry for each passenger being changed, pairing their IDs on the original order with the
     * seat class and ticket price wanted.
     */
    public static class Passenger {
        public String OldpassengerId;
        public String oldPassengerSerialId;
        public String seatClass;
        public String ticketPrice;
    }
}
