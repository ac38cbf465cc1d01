package com.qualerel.go.module.ordercenter.entity.reqbody;

import java.io.Serializable;

/**
 * 请求体<code>GetYongCheCancelReasonReqBody</code>.
 */
public class GetYongCheCancelReasonReqBody implements Serializable {
    /**
     * 产品id
     */
    public String productId;
    /**
     * 供应商类型，该值大于999则属于四公里用车
     */
    public String supplierType;
    /**
     * 约车人数
     */
    public String seats;
    /**
     * 约车时间
     */
    public String carUseTime;
    /**
     * 会员状态
     */
    public String customerStatus;

}
