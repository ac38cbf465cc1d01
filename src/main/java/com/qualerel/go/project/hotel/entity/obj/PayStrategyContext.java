/*
 * Wraps one HotelPriceDisplayProvider and forwards each text or visibility query to it. Pages ask
 * the context, and the strategy chosen at construction decides the wording and which sections
 * show. The strategy is fixed once the context is built, since there is no setter. PrePayStrategy
 * is one such provider.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.callback.HotelPriceDisplayProvider;

/**
 * 担保&非担保 预付&现付 显示的文案不一样
 */
public class PayStrategyContext {
    private HotelPriceDisplayProvider iPayPolicyStrategy;

    public PayStrategyContext(HotelPriceDisplayProvider strategy) {
        // There is no null check: a null strategy fails only at the first forwarded call, with a
        // NullPointerException.
        iPayPolicyStrategy = strategy;
    }

    /**
     * 返回实例化的策略
     */
    public HotelPriceDisplayProvider getStrategy() {
        return iPayPolicyStrategy;
    }


    /**
     * 底部栏的总价
     * @param currencySign 货币符号
     * @param totalPrice 总价
     * @param totalCurrencyPrice 货币总价
     */
    public String getTotalPrice(String currencySign,String totalPrice,String totalCurrencyPrice){
        // Returns the strategy's result unchanged; with PrePayStrategy this is null, so callers
        // must handle a null total.
        return iPayPolicyStrategy.getTotalPrice(currencySign,totalPrice,totalCurrencyPrice);
    }

    /**
     * 底部栏的文字
     */
    public  String getBottomPriceTitle(){
        return iPayPolicyStrategy.getBottomPriceTitle();
    }

    /**
     * 下一步跳转的文字
     */
    public  String getButtonText(){
        return iPayPolicyStrategy.getButtonText();
    }
    /**
     * 价格明细里的标题
     */
    public  String getPriceDetailTitle(){
        return iPayPolicyStrategy.getPriceDetailTitle();
    }

    /**
     * 总价 0:普通现付，只显示在线支付 1：国际 只显示前台支付
     */
    public String getPriceDetailTitle2(){
        // Can also be null, since PrePayStrategy returns null here.
        return iPayPolicyStrategy.getPriceDetailTitle2();
    }

    /**
     * 网银支付是否显示
     */
    public boolean isShowTcIou(){
        return iPayPolicyStrategy.isShowTcIou();
    }
    /**
     * 是否显示取消保险
     */
    public boolean isShowCancellationInsurance(){
        return iPayPolicyStrategy.isShowCancellationInsurance();
    }

    public boolean isShowArriveTime(){
        return iPayPolicyStrategy.isShowArriveTime();
    }

    public boolean isShowCashReturn(){
        return iPayPolicyStrategy.isShowCashReturn();
    }

    public boolean isShowRedPacket(){
        return iPayPolicyStrategy.isShowRedPacket();
    }

    public boolean isShowConvert(){
        return iPayPolicyStrategy.isShowConvert();
    }
}
