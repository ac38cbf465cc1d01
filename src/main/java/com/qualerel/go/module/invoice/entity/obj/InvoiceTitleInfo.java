/*
 * Holds one invoice title with company billing details; isTypeCompany is true only when type
 * equals "2", and a null type counts as not company.
 */
package com.qualerel.go.module.invoice.entity.obj;

import android.text.TextUtils;

import java.io.Serializable;

public class InvoiceTitleInfo implements Serializable {

	public String invoiceTitle;
	public String invoiceId;
	public String isDefault;

	public String type;// 2：公司
	public String companyTelephone;// 公司联系电话
	public String taxpayerNum;// 纳税人识别号
	public String bankAccount;// 银行帐号
	public String bankName;// 银行名称
	public String signUpAddress;// 注册地址
	public String invoiceRemark;

	public boolean isTypeCompany() {
		return TextUtils.equals(type, "2");
	}

}
