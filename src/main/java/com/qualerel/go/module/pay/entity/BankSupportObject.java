/*
 * Supported bank with card type and transaction, daily and monthly limits as strings.
 */
package com.qualerel.go.module.pay.entity;

public class BankSupportObject {

    public String bankCode;
    public String bankName;
    public String cardType;
    public String txnLimitAmt;
    public String dailyLimitAmt;
    public String monthLimitAmt;
}
