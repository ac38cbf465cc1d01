package com.qualerel.go.project.hotel.report;

import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.utils.storage.SharedPreferencesHelper;

public class HotelPrefs {

    /**
     * Every call opens the same "hotel_sp" store, so all callers share one key space.
     */
    public static SharedPreferencesHelper getPrefs() {
        return SharedPreferencesHelper.open(CustomApplication.getInstance(), "hotel_sp");
    }
}
