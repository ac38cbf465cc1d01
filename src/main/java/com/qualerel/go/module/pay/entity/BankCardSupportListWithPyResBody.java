/*
 * Grouped supported-bank list; each group holds its bank entries.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class BankCardSupportListWithPyResBody {
    public ArrayList<BankCardSupportListWithPyGroup> group;
}
