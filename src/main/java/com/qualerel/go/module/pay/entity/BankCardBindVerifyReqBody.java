/*
 * Verification request pairing a dynamicCode with a bind serialId.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardBindVerifyReqBody {

    public String dynamicCode;
    public String serialId;
}
