/*
 * Display policy for prepaid booking: online-payment titles and the pay button text. It shows the
 * isShowTcIou, cancellation insurance and red packet sections and hides arrival time, cashback and
 * convert.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.callback.HotelPriceDisplayProvider;

public class PrePayStrategy implements HotelPriceDisplayProvider {

    @Override
    public String getTotalPrice(String currencySign, String totalPrice, String totalCurrencyPrice) {
        // Null, not a formatted price, so callers showing the total must supply their own text or
        // handle null.
        return null;
    }

    @Override
    public String getBottomPriceTitle() {
        return "在线支付";
    }

    @Override
    public String getButtonText() {
        return "去支付";
    }

    @Override
    public String getPriceDetailTitle() {
        return "在线支付";
    }

    @Override
    public String getPriceDetailTitle2() {
        // Null as well, so this strategy has no second price title.
        return null;
    }

    @Override
    public boolean isShowTcIou() {
        return true;
    }

    @Override
    public boolean isShowCancellationInsurance() {
        return true;
    }

    @Override
    public boolean isShowArriveTime() {
        return false;
    }

    @Override
    public boolean isShowCashReturn() {
        return false;
    }

    @Override
    public boolean isShowRedPacket() {
        return true;
    }

    @Override
    public boolean isShowConvert() {
        return false;
    }


}
