package com.qualerel.go.module.webapp.entity.pay.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

/**
 * 唤醒统一支付系统<br/>
 * 回调对象
 */
public class PayPlatformCBData extends BaseCBObject {


    /**
     * 支付结果
     */
    public String status;


}
