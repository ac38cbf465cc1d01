/*
 * Opens HotelChoosePaymentActivity in invoice-pay mode. The activity gets the order id, contact
 * mobile and back type, plus the member's order type and id when logged in, or an empty HotelOrder
 * for guests. The whole route bundle is added last.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;

import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelChoosePaymentActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 *  发票支付
 */
public class HotelInvoicePayManualTarget extends ContextAction {
    @Override
    public void actEvent(Context context, RouteRequest request) {
        // A null request opens nothing.
        if (request == null) {
            return;
        }
        String mOrderSerialId = request.getExtra("orderSerialId");
        String mLinkMobile = request.getExtra("linkMobile");
        String mExtendOrderType = request.getExtra("extendOrderType");
        String mMemberId = request.getExtra("orderMemberId");
        String backType = request.getExtra("backType");

        Intent choosePayWay = new Intent(context, HotelChoosePaymentActivity.class);
        choosePayWay.putExtra("isInvoicePay", true);
        choosePayWay.putExtra("orderSerialId", mOrderSerialId);
        choosePayWay.putExtra("linkMobile", mLinkMobile);
        choosePayWay.putExtra("backType", backType);

        if (AccountPrefs.getInstance(context).isLoggedIn()) {
            choosePayWay.putExtra("extendOrderType", mExtendOrderType);
            choosePayWay.putExtra("orderMemberId", mMemberId);
        } else {
            // Guests get a new, empty HotelOrder instead of the member fields.
            HotelOrder order = new HotelOrder();
            choosePayWay.putExtra("hotelOrder", order);
        }

        // Intent.putExtras overwrites existing keys, so a route bundle entry such as
        // "orderSerialId" replaces the value put above.
        if (request.getBundle() != null) {
            choosePayWay.putExtras(request.getBundle());
        }
        context.startActivity(choosePayWay);
    }
}
