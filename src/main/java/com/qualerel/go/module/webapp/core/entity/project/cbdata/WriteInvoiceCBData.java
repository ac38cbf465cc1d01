/*
 * Callback payload for writing an invoice, holding the structured title and content objects, an
 * email address and postal address, plus the invoice title and type again as plain strings.
 */
package com.qualerel.go.module.webapp.core.entity.project.cbdata;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.invoice.InvoiceContentInfo;
import com.qualerel.go.module.invoice.entity.obj.InvoiceTitleInfo;
import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class WriteInvoiceCBData extends BaseCBObject {

    // 发票抬头信息
    public InvoiceTitleInfo invoiceTitleInfo;

    // 发票内容
    public InvoiceContentInfo invoiceContentInfo;

    // 邮箱地址
    public String emailAddress;

    // 地址信息
    public AddressObject addressInfo;

    // 发票抬头
    public String invoiceTitle;

    // 发票类型
    public String invoiceType;
}
