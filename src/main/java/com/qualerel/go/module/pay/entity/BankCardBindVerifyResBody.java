/*
 * Verification response returning bindCradCode with the serialId.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardBindVerifyResBody {

    public String bindCradCode;
    public String serialId;
}
