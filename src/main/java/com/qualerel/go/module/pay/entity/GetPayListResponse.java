/*
 * Payment-method list response: a default checked type, notice flags, CVV display mode, a
 * JfCardBalance and the PaymentInfo entries.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class GetPayListResponse {

    //默认选中的支付方式
    public String defaultCheckedPayType;
    public String cardLimitText;
    //是否显示支付方式右上角的气泡
    public String isShowNotice;
    //是否显示气泡特定文案
    public String isShowNoticeText;
    public String isShowll;
    //CVV显示方式
    public String useCvv2;
    public JfCardBalance jfCardBalance;

    public ArrayList<PaymentInfo> payTypeList;



    /**
     * The constructor sets payTypeList to an empty list, so it is never null right after
     * construction.
     */
    public GetPayListResponse() {
        payTypeList = new ArrayList<>();
    }

}
