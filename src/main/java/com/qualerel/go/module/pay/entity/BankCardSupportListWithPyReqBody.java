/*
 * Empty request body for the grouped supported-bank list.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardSupportListWithPyReqBody {
}
