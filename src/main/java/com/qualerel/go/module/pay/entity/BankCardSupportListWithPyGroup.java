/*
 * One named group in the grouped supported-bank list.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class BankCardSupportListWithPyGroup {

    public String groupName;
    public ArrayList<BankCardSupportListWithPyObject> list;
}
