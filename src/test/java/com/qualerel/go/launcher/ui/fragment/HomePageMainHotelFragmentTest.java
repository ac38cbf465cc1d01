package com.qualerel.go.launcher.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.HotelTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The hotel form of the home page (its own class: the form's coordinator is static) takes the
 * located city: the AMap stand-in reports 成都, the preset city tables resolve it.
 */
public class HomePageMainHotelFragmentTest extends HotelTestBase {

    @Test
    public void formShowsTheLocatedCity() throws Exception {
        System.setProperty("amap.location.latitude", "30.66");
        System.setProperty("amap.location.longitude", "104.06");
        System.setProperty("amap.location.country", "");
        System.setProperty("amap.location.city", "成都");
        LocationManager.getInstance().startLocating();
        waitFor(() -> "成都".equals(LocationManager.getLastPlace().getCityName()));

        HomePageMainHotelFragment form = HomePageMainHotelFragment.newInstance(new Bundle());
        show(form);
        TextView city = form.getView().findViewById(R.id.tv_city_name);
        waitFor(() -> "成都".equals(city.getText().toString()));
        assertEquals("成都", city.getText().toString());
    }
}
