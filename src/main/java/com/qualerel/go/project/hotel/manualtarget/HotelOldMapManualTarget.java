/*
 * Route target whose actEvent does nothing, so a route here opens no page; the class holds only
 * the "tcMapData" key constant.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

public class HotelOldMapManualTarget extends ContextAction {
    public static final String EXTRA_TC_MAP_DATA = "tcMapData";

    @Override
    public void actEvent(Context context, RouteRequest request) {
    }
}
