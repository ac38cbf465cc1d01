/*
 * Request body naming the bind serialId for a bind SMS.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardSendSmsReqBody {

    /**
     * 绑卡流水号
     */
    public String serialId;
}
