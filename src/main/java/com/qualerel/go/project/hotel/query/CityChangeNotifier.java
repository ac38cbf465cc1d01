/*
 * Fans one city selection out to the registered listeners: callers get the shared notifier from
 * getInstance, register with addListener, and notifyCityChanged hands the same five arguments to
 * each listener in registration order.
 */
package com.qualerel.go.project.hotel.query;

import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.callback.CitySelectListener;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;

import java.util.ArrayList;

public class CityChangeNotifier {

    /**
     * 单例
     */
    public static CityChangeNotifier instance;
    private final ArrayList<CitySelectListener> listeners = new ArrayList<>();

    public static CityChangeNotifier getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new CityChangeNotifier();
        }
        return instance;
    }

    public void addListener(CitySelectListener listener) {
        // contains compares with equals, so registering the same listener twice still gives one
        // callback per notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyCityChanged(boolean isDomestic, HotelCity hotelCity, InternationalHotelCity intlCity, boolean isAirporting, KeyOptions keyOptions) {
        for (CitySelectListener listener : listeners) {
            if (listener != null) {
                listener.onCitySelected(isDomestic, hotelCity, intlCity, isAirporting, keyOptions);
            }
        }
    }
}
