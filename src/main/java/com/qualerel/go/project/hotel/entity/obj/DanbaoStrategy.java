/*
 * Supplies price texts and visibility switches for bookings that need a guarantee and are paid at
 * the hotel. Unlike CashPayStrategy, it shows a second detail title, currency conversion and
 * cancellation insurance, and its button and bottom title ask for a guarantee.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.callback.HotelPriceDisplayProvider;

/**
 * 有保证金---全额保证金，全额到店支付策略，实现{@link HotelPriceDisplayProvider}
 * 有保证金---部分保证金，全额到店支付策略，实现{@link HotelPriceDisplayProvider}
 */
public class DanbaoStrategy implements HotelPriceDisplayProvider {
    @Override
    public String getPriceDetailTitle() {
        return "需担保金额";
    }

    @Override
    public String getPriceDetailTitle2() {
        // Second title, for the amount still to be paid at the hotel.
        return "需到店付款";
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
        return true;
    }

    @Override
    public String getTotalPrice(String priceAmount, String totalAmount, String servicePrice) {
        // Returns null whatever the arguments are, as CashPayStrategy also does.
        return null;
    }

    @Override
    public String getBottomPriceTitle() {
        return "担保";
    }

    @Override
    public boolean isShowCancellationInsurance() {
        return true;
    }

    @Override
    public boolean isShowRedPacket() {
        return false;
    }


    @Override
    public boolean isShowTcIou() {
        return false;
    }

    @Override
    public String getButtonText() {
        return "去担保";
    }
}
