/*
 * Response carrying the invoice title list, initialized to an empty list.
 */
package com.qualerel.go.module.invoice.entity.resbody;

import com.qualerel.go.module.invoice.entity.obj.InvoiceTitleInfo;

import java.util.ArrayList;

public class QueryInvoiceNewResBody {

	public ArrayList<InvoiceTitleInfo> list = new ArrayList<InvoiceTitleInfo>();

}
