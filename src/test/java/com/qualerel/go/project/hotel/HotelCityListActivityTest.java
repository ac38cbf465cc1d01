/*
 * Seeds two rows into the hotel city table and registers a listener on HotelCityChangeNotifier. It
 * then opens HotelCityListActivity with cityTag 0 and a preselected name, and taps the row for the
 * second city. The test checks that the listener received that city and that the activity is
 * finishing. The listener must be added before the tap, since the selection reaches the test only
 * through that callback.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.module.city.CommonCityView;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.callback.CitySelectListener;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.query.HotelCityChangeNotifier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home form's city tap opens HotelCityListActivity (cityTag 0): it lists the hotel city table,
 * and a tapped city goes to HotelCityChangeNotifier and closes the screen.
 */
public class HotelCityListActivityTest extends HotelTestBase {

    /**
     * Set by the listener; it stays null if no selection reaches the notifier.
     */
    private HotelCity chosen;

    /**
     * Builds a row that uses the same id for both CId and KId, with city type 1.
     */
    private static HotelCity city(String id, String name, String py) {
        HotelCity city = new HotelCity();
        city.setCId(id);
        city.setKId(id);
        city.setCName(name);
        city.setCPY(py);
        city.setCType("1");
        return city;
    }

    @Test
    public void listsCitiesAndReportsTheTappedOne() {
        DatabaseManager.getDaoSession().getHotelCityDao().insertOrReplace(city("53", "北京", "beijing"));
        DatabaseManager.getDaoSession().getHotelCityDao().insertOrReplace(city("226", "苏州", "suzhou"));
        HotelCityChangeNotifier.getInstance().addListener(new CitySelectListener() {
            @Override
            public void onCitySelected(boolean isDomestic, HotelCity selectedCity, InternationalHotelCity selectCountry,
                                       boolean showInputEditView, KeyOptions hotelField) {
                chosen = selectedCity;
            }
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelCityListActivity.class);
        intent.putExtra("selectedCityName", "北京");
        intent.putExtra("cityTag", 0);
        HotelCityListActivity activity = Robolectric.buildActivity(HotelCityListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        CommonCityView cityView = (CommonCityView) activity.findViewById(R.id.cv_city_list);
        RecyclerView recyclerView = cityView.getCityRecyclerView();
        // A RecyclerView with no size binds no rows, so it is laid out first to give findText
        // child views to search.
        layOut(recyclerView, 1920);

        View suzhou = findText(recyclerView, "苏州");
        assertNotNull(suzhou);
        // Climbs to the nearest ancestor with a click listener, stopping at the row directly under
        // the RecyclerView, because the handler may sit on the row rather than on the text.
        while (suzhou.getParent() != recyclerView && !suzhou.hasOnClickListeners()) {
            suzhou = (View) suzhou.getParent();
        }
        suzhou.performClick();
        assertNotNull(chosen);
        assertEquals("226", chosen.getCId());
        assertTrue(activity.isFinishing());
    }
}
