/*
 * Chooses which HotelPriceDisplayProvider to build from a pay type and coupon type. produce
 * returns a CashPayStrategy for "0", a DanbaoStrategy when isDanbao accepts the pair, and a
 * PrePayStrategy otherwise, creating a new instance on each call.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.text.TextUtils;

import com.qualerel.go.project.hotel.callback.HotelPriceDisplayProvider;

public class StrategyFactoroy {
    private static boolean isDanbao(String payType, String couponType) {
        boolean isDanBao = false;
        // True for codes 1, 5, 17, 21, 25 and 29 whatever the coupon; 9 and 13 also need coupon
        // type "36", so ("9","36") is true and ("9","5") is false.
        if (!"1".equals(payType) && !"5".equals(payType) && !"17".equals(payType) && !"21".equals(payType) && !"25".equals(payType) && !"29".equals(payType)) {
            if ("9".equals(payType) || "13".equals(payType)) {
                isDanBao = TextUtils.equals("36", couponType);
            }
        } else {
            isDanBao = true;
        }
        return isDanBao;
    }

    public static HotelPriceDisplayProvider produce(String payType, String couponType) {
        if (TextUtils.equals("0", payType)) {
            return new CashPayStrategy();
        }
        if (isDanbao(payType, couponType)) {
            return new DanbaoStrategy();
        } else {
            return new PrePayStrategy();
        }
    }
}
