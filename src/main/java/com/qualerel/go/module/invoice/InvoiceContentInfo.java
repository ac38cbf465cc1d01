/*
 * Holds one invoice content option: display text, matching key and description; toString returns
 * the text.
 */
package com.qualerel.go.module.invoice;

import java.io.Serializable;

public class InvoiceContentInfo implements Serializable{

	public String invoiceContent;// 内容

	public String invoiceContentType;// 内容对应的key

	public String invoiceDesc;// 描述

	@Override
	public String toString() {
		return invoiceContent;
	}
}
