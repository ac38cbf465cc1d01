/*
 * Input for writing an invoice. It holds structured title and content objects, a content list next
 * to the single entry, and the title, bottom note and type as strings. It also carries an address.
 */
package com.qualerel.go.module.webapp.core.entity.project.params;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.invoice.InvoiceContentInfo;
import com.qualerel.go.module.invoice.entity.obj.InvoiceTitleInfo;
import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;
import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;

import java.util.ArrayList;

/**
 * @Description 发票信息
 */

public class WriteInvoiceParamsObject extends BaseParamsObject {

    // 发票抬头信息
    public InvoiceTitleInfo invoiceTitleInfo;

    // 发票内容
    public InvoiceContentInfo invoiceContentInfo;

    // 发票内容列表
    public ArrayList<InvoiceContentInfo> invoiceContentInfoList;

    // 发票抬头
    public String invoiceTitle;

    // 发票底部说明
    public String bottomTips;

    // 发票类型
    public String invoiceType;

    // 地址信息
    public AddressObject addressInfo;

    /**
     * Nested data request description; its getWebIService can build the RequestSpec for the
     * matching call.
     */
    public GetDataParamsObject getDataParams;
}
