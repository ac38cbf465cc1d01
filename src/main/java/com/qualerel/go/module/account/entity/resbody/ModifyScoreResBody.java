package com.qualerel.go.module.account.entity.resbody;

/**
 * Mirrors the fields of ModifyScoreReqBody.
 */
public class ModifyScoreResBody {
    public String memberId;				//memberId
    public String OrderSerialId;		//订单流水号
    public String orderIdStr;			//订单ID
    public String orderProjectTag;		//订单项目类型
    public String orderAmount;			//订单金额
    public String orderStatus;			//订单状态
    public String scoreType;			//积分类型
}
