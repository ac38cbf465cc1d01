package com.qualerel.go.module.account.entity.reqbody;

/**
 * Request body for a score change. Every field is null until set.
 */
public class ModifyScoreReqBody {
    public String memberId;				//memberId
    public String OrderSerialId;		//订单流水号
    public String orderIdStr;			//订单ID
    public String orderProjectTag;		//订单项目类型
    public String orderAmount;			//订单金额
    public String orderStatus;			//订单状态
    public String scoreType;			//积分类型
}
