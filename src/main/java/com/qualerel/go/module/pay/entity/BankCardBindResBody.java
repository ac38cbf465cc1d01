/*
 * Bind response holding a serialId and an actionType string.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardBindResBody {

    public String serialId;
    public String actionType;

}
