package com.qualerel.go.module.invoice.entity.obj;

import java.io.Serializable;

/**
 * Its field names (invId, companyPhone, registerAddress) differ from InvoiceTitleInfo, so
 * conversions must map each field by hand.
 */
public class WebInvoiceTitleInfo implements Serializable{

	public String invId;//id
	public String title; // 发票抬头
	public String type; // 2：公司
	public String companyPhone; // 公司联系电话
	public String taxpayerNum; // 纳税人识别号
	public String bankAccount; // 银行帐号
	public String bankName; // 银行名称
	public String registerAddress; // 注册地址

}
