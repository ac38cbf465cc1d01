/*
 * Route target whose actEvent does nothing, so routing here opens no page and leaves the context
 * untouched.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

public class HotelPaymentManualTarget extends ContextAction {

    private static final String KEY_ORDER_SERIAL_ID = "orderSerialId";
    private static final String FROM_DETAIL_ACTIVITY = "fromdetailactivity";
    @Override
    public void actEvent(Context context, RouteRequest request) {
    }
}
