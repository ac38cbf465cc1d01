/*
 * Opens OrderHotelDetail by adding four route extras to the route's own bundle and forwarding the
 * whole bundle as intent extras.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.project.hotel.orderbusiness.OrderHotelDetail;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

public class HotelOrderDetailManualTarget extends ContextAction {
    @Override
    public void actEvent(Context context, RouteRequest request) {
        // The route key "orderserialID" is forwarded as "OrderID"; the other three keep their
        // names.
        String mOrderSerialId = request.getExtra("orderserialID");
        String mExtendOrderType = request.getExtra("extendOrderType");
        String mMemberId = request.getExtra("orderMemberId");
        String mFromlist = request.getExtra("fromlist");

        Intent hotelOrderDetailIntent = new Intent(context, OrderHotelDetail.class);
        // This is the request's own bundle, so the keys put below stay in the request afterwards
        // as well.
        Bundle sonBundle = request.bundle;
        sonBundle.putString("OrderID", mOrderSerialId);
        sonBundle.putString("extendOrderType", mExtendOrderType);
        sonBundle.putString("orderMemberId", mMemberId);
        sonBundle.putString("fromlist", mFromlist);
        hotelOrderDetailIntent.putExtras(sonBundle);
        context.startActivity(hotelOrderDetailIntent);
    }
}
