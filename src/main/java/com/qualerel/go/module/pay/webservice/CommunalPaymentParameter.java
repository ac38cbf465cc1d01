/*
 * Lists the payment gateway calls the app can make. Each constant pairs a service name with the
 * handler path it is sent to and a cache-options value, and the GatewayParams accessors return
 * those three values. Several constants share one handler path and differ only in service name, so
 * the path picks the handler and the name picks the operation within it.
 */
package com.qualerel.go.module.pay.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 通用支付接口参数
 */
public enum CommunalPaymentParameter implements GatewayParams {

    ALISECUREPAY("AliSecurePay", "cashier/AliPay/AliPaymentHandler.ashx", 16),

    WEIXINPAY("WeixinPay", "cashier/WeiXinPay/WeixinPaymentHandler.ashx", 16),

    GET_PAY_NOTICE("GetPayNotice", "cashier/General/GeneralHandler.ashx", 16),

    /**
     * Shares the GeneralHandler path with GET_PAY_NOTICE, so only the service name tells the two
     * requests apart.
     */
    UNBIND_LIAN_BANK_CARD("unbindlianbankcard", "cashier/General/GeneralHandler.ashx", 16),

    ADD_COMMON_CARD("addcommoncard", "cashier/CommonCard/CommonCardHandler.ashx", 16),

    ADD_COMMON_CARD_VERIFY("addcommoncardverify", "cashier/CommonCard/CommonCardHandler.ashx", 16),

    GET_COMMON_CARD("getcommoncard", "cashier/CommonCard/CommonCardHandler.ashx", 16),

    // ----------------------- 金阜银行卡 -----------------------

    JIN_FU_BIND("bind", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_CAN_BIND("canbind", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_SEND_SMS("sendsms", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_BIND_VERIFY("bindverify", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_UN_BIND("unbind", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_BIND_LIST("bindlist", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_SUPPORT_LIST("supportlist", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_GET_ID_LIST("getidlist", "cashier/JinfuBankCard.ashx", 16),

    JIN_FU_SEND_PAY_SMS("sendpaysms", "cashier/JinfuBankCard.ashx", 16),

    /**
     * The only constant whose cache value is 32; every other constant passes 16.
     */
    JIN_FU_GET_OTHER_INFO("getotherinfo", "cashier/JinfuBankCard.ashx", 32),

    // 金阜支付
    JIN_FU_CARD_PAY("jinfucardpay", "cashier/JinFuCardPay/JinFuCardPaymentHandler.ashx", 16),

    // 金阜确认支付
    JIN_FU_CARD_CONFIRM_PAY("confirmpay", "cashier/JinFuCardPay/JinFuCardPaymentHandler.ashx", 16),

    JIN_FU_SUPPORT_LIST_WITH_PY("supportlistwithpy", "cashier/JinfuBankCard.ashx", 16),

    // ----------------------- 可立返 -----------------------
    CAN_LI_FAN("canlifan", "cashier/JinRong/JinRongHandler.ashx", 16);

    /**
     * Set once in the constructor and returned unchanged by the accessors below, so each
     * constant's name, path and cache value are fixed.
     */
    final String mServiceName;
    final String mAction;
    final int mCache;

    CommunalPaymentParameter(String serviceName, String action, int cache) {
        this.mServiceName = serviceName;
        this.mAction = action;
        this.mCache = cache;
    }

    @Override
    public String action() {
        return this.mAction;
    }

    @Override
    public int cacheOptions() {
        return this.mCache;
    }

    @Override
    public String serviceName() {
        return this.mServiceName;
    }
}
