/*
 * Checks that the hotel form shows the city the app located at start. It also checks that pressing
 * my location and then query at once sends the matching city id to the list. The location data is
 * set through system properties before anything waits. Each step is awaited with waitFor because
 * locating and resolving the city finish asynchronously.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.HotelTestBase;
import com.qualerel.go.project.hotel.query.SearchCondition;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The hotel form of the home page (its own class: the form's coordinator is static) takes the
 * located city: the app locates at start, the AMap stand-in reports 成都, the preset city tables
 * resolve it; 我的位置 then 查询 right after asks the list for it.
 */
public class HomePageMainHotelFragmentTest extends HotelTestBase {

    @Test
    public void formShowsTheLocatedCityAndSearchesItRightAfterMyLocation() throws Exception {
        // These properties must be in place before the wait below, because the location answer is
        // read from them; the country is left empty.
        System.setProperty("amap.location.latitude", "30.66");
        System.setProperty("amap.location.longitude", "104.06");
        System.setProperty("amap.location.country", "");
        System.setProperty("amap.location.city", "成都");
        System.setProperty("amap.location.address", "成都市锦江区");
        // the app locates at start (its initializer)
        waitFor(() -> "成都".equals(LocationManager.getLastPlace().getCityName()));

        HomePageMainHotelFragment form = HomePageMainHotelFragment.newInstance(new Bundle());
        BaseActivity host = show(form);
        TextView city = form.getView().findViewById(R.id.tv_city_name);
        waitFor(() -> "成都".equals(city.getText().toString()));
        assertEquals("成都", city.getText().toString());

        form.getView().findViewById(R.id.hotel_my_location).performClick();
        // The wait is on the replaced city text, so the query below runs only after my location
        // has filled it in.
        waitFor(() -> city.getText().toString().startsWith("人民广场"));
        form.getView().findViewById(R.id.btn_query).performClick();
        // The city id is read from the SearchCondition serialized under data in the activity the
        // query started.
        assertEquals("324", ((SearchCondition) started(host).getSerializableExtra("data")).getCityId());
    }
}
