/*
 * Supported banks, each with card type and per-transaction, daily and monthly limits.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class BankCardSupportListResBody {
    public ArrayList<BankSupportObject> list ;
}
