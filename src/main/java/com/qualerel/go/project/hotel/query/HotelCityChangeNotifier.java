/*
 * Lazily created, process-wide broadcaster that relays a city selection, domestic or international
 * with its key options, to every registered CitySelectListener in registration order.
 */
package com.qualerel.go.project.hotel.query;

import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.callback.CitySelectListener;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;

import java.util.ArrayList;

public class HotelCityChangeNotifier {
    public static HotelCityChangeNotifier instance;

    public static HotelCityChangeNotifier getInstance() {
        if (instance == null) {
            instance = new HotelCityChangeNotifier();
        }
        return instance;
    }

    private final ArrayList<CitySelectListener> listeners = new ArrayList<CitySelectListener>();

    public void addListener(CitySelectListener listener) {
        // Repeat registrations are ignored by equals, so each listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyCityChanged(boolean isDomestic, HotelCity selectedCity, InternationalHotelCity selectCountry, boolean showInputEditView, KeyOptions hotelField) {
        for (CitySelectListener listener : listeners) {
            // A null listener can be registered once, so null entries are skipped when
            // dispatching.
            if (listener != null) {
                listener.onCitySelected(isDomestic, selectedCity, selectCountry, showInputEditView, hotelField);
            }
        }
    }
}
