/*
 * Grouped-list bank entry: name, bankPy and two flag strings.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardSupportListWithPyObject {
    public String bankName;
    public String bankPy;
    public String isXingYong;
    public String isChuXu;
}
