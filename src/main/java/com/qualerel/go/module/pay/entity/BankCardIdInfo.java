/*
 * One ID document type: its idType code and its name.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardIdInfo {
    public String idType;
    public String name;
}
