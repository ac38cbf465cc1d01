/*
 * Route handler that opens the international hotel detail page for the "hotelId" extra, which is
 * stored in the condition's cityName field. The route's own bundle is reused, so every incoming
 * extra is forwarded along with it.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.project.hotel.InternationalHotelDetailActivity;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * Route action that opens the international hotel detail page, passing a HotelSearchCondition
 * under "data".
 */
public class InternationalHotelDetailManualTarget extends ContextAction
{

    @Override
    public void actEvent(Context context, RouteRequest request)
    {
        String hotelId = request.getExtra("hotelId");
        HotelSearchCondition condition = new HotelSearchCondition();
        condition.cityName = hotelId;
        Intent intent = new Intent(context, InternationalHotelDetailActivity.class);
        // Because request.bundle is reused, the "data" key overwrites any route extra of the same
        // name.
        Bundle bundle = request.bundle;
        bundle.putSerializable("data", condition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
