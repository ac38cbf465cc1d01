/*
 * Supplies the price texts and visibility switches for a booking with no deposit that is paid in
 * full at the hotel. It shows the cash return and the arrival time, but hides currency conversion,
 * cancellation insurance, red packets and isShowTcIou.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.callback.HotelPriceDisplayProvider;

/**
 * 无保证金---全额到店支付策略，实现{@link HotelPriceDisplayProvider}
 */
public class CashPayStrategy implements HotelPriceDisplayProvider {
    @Override
    public String getPriceDetailTitle() {
        return "到店付款";
    }

    @Override
    public String getPriceDetailTitle2() {
        // No second price-detail title exists in this mode, so callers receive null and must
        // handle it.
        return null;
    }

    @Override
    public boolean isShowCashReturn() {
        return true;
    }

    @Override
    public boolean isShowArriveTime() {
        return true;
    }

    @Override
    public boolean isShowConvert() {
        return false;
    }

    @Override
    public String getTotalPrice(String priceAmount, String totalAmount, String servicePrice) {
        // Returns null whatever the three arguments are.
        return null;
    }

    @Override
    public String getBottomPriceTitle() {
        return "到店付款";
    }

    @Override
    public String getButtonText() {
        return "立即预订";
    }

    @Override
    public boolean isShowCancellationInsurance() {
        return false;
    }

    @Override
    public boolean isShowRedPacket() {
        return false;
    }


    @Override
    public boolean isShowTcIou() {
        return false;
    }
}
