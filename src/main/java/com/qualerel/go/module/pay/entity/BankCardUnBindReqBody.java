/*
 * Unbind request naming the member and the card's bindCradCode.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardUnBindReqBody {
    public String memberId;
    public String bindCradCode;
}
