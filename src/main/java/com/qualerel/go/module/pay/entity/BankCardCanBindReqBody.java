/*
 * Check request for a card number under a cardLimit.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardCanBindReqBody {

    public String memberId;
    public String cardLimit;
    public String cardNo;
}
