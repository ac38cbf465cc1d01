/*
 * Response body that wraps the order information for payment under the params field.
 */
package com.qualerel.go.module.webapp.entity.pay.resbody;

import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformOrderInfoObject;

public class WebappOrderPayDetailResBody {
    /**
     * 订单支付详情参数
     */
    public PayPlatformOrderInfoObject params;
}
