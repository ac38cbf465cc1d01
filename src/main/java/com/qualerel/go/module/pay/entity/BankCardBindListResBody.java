/*
 * Bound-card list response: a notice text plus BankCard entries.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class BankCardBindListResBody {
    public String noticeText;
    public ArrayList<BankCard> list;
}
