/*
 * Writes a city-database version marker into the hotel preferences, choosing the key by the
 * SP_TYPE bundle entry, then applies the change. The route callback is never called.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.os.Bundle;

import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.storage.PrefsStore;

/**
 * hotel home 存入sp
 */
public class HotelHomeSpAction implements RouteAction {


    @Override
    public void actEvent(EventArgs eventArgs, RouteRequest request, ResultCallback callback) {
        Bundle bundle = request.getBundle();
        int spType = bundle.getInt("SP_TYPE");
        LogUtils.error("spType", spType + "");
        PrefsStore prefs = HotelPrefs.getPrefs();
        // SP_TYPE 0, which is also what a missing key reads as, writes "1" to the domestic key.
        // Any other value writes "2" to the overseas key.
        if (spType == 0) {
            prefs.putString("databaseVersionHotelCity", "1");
        } else {
            prefs.putString("databaseVersionHotelCityOverseas", "2");
        }

        prefs.apply();
    }
}
