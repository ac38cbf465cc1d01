/*
 * List of ID document types, each a BankCardIdInfo code and name.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class BankCardGetIdListResBody {

    public ArrayList<BankCardIdInfo> idTypeList;
}
