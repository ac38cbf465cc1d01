/*
 * Result of the pre-payment check: status and error fields, the order's ids, old and new departure
 * dates and amounts for a change, a certificate check result and a ValidationCertificate. Every
 * value except validationCertificate is a String.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.project.internalflight.entity.obj.ValidationCertificate;

import java.io.Serializable;

/**
 * 飞机票再次支付校验
 */

public class FlightBeforePayCheckResBody implements Serializable {

    public String status;

    /** 返回状态信息提示 */
    public String errorMsg;
    public String returnUrl;
    public String errcode;
    public String orderId;
    public String orderSerialId;
    public String orderMessage;
    public String isSuc;
    public String isChange;
    public String policyIsChange;
    public String changeDesc;
    public String oldFlyOffDate;
    public String newFlyOffDate;
    public String oldCustomerShouldPay;
    public String newCustomerShouldPay;
    /** 证件校验结果 */
    public String infoCheckResult;
    public ValidationCertificate validationCertificate;

}
