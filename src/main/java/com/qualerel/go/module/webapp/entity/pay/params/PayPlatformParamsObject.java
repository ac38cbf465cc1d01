/*
 * Parameters for opening the payment platform: an embedded order info object, order identifiers,
 * data-fetch parameters, close behaviour, a phone number and a request code.
 */
package com.qualerel.go.module.webapp.entity.pay.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;
import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;

public class PayPlatformParamsObject extends BaseParamsObject {

    /**
     * The backType value that the backType comment ties to closing the screen.
     */
    public static final String BACKTYPE_CLOSE = "close";

    /**
     * The backType value that the backType comment ties to calling back into H5.
     */
    public static final String BACKTYPE_CALLBACK = "callBack";


    public String payInfo;
    public String projectTag;
    public PayPlatformOrderInfoObject orderInfo;
    public GetDataParamsObject getDataParams;
    /**
     * 支付画面点击关闭按钮回调方式。<br>
     * &nbsp; 值：close -> 关闭画面 <br>
     * &nbsp; 值：callBack -> 回调H5
     */
    public String backType;

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 订单号
     */
    public String orderSerialId;

    /**
     * 订单所属人
     */
    public String orderMemberId;

    /**
     * 订单来源
     */
    public String orderFrom;

    /**
     * 细分的订单类型
     */
    public String extendOrderType ;

    public String userPhoneNo;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int requestCode;

}
