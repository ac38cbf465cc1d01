/*
 * A bound credit card for selection: bank, card digits, icon and binding id, plus holder and
 * expiry fields, all as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 *　绑定信用卡信息对象
 *
 */
public class CreditCardItem implements Serializable
{
	public String cardName; // 银行名称
	public String cardNo; // 卡号后四位
	public String bankCode; // 银行代码
	public String bankIcon; // 银行图标url
	public String bindCardId; // 绑定卡id
        /**
         * Expiry year and month are separate strings, and no format is enforced here.
         */
        public String endYear;
        public String endMonth;
        public String userName;
        public String identityNo;
        public String userMobile;
}
