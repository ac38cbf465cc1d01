/*
 * Each call opens the hotel module's preference store named "hotel_sp" through PrefsStore on the
 * application context.
 */
package com.qualerel.go.project.hotel.report;

import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.utils.storage.PrefsStore;

public class HotelPrefs {

    public static PrefsStore getPrefs() {
        return PrefsStore.open(CustomApplication.getApplication(), "hotel_sp");
    }
}
