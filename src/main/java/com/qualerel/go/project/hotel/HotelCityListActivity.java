/*
 * Hosts the destination picker: on first creation it chooses the international or the domestic
 * city fragment from cityTag, gives that fragment all the intent extras as arguments, and places
 * it in the container.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.fragment.HotelCityPickerFragment;
import com.qualerel.go.project.hotel.fragment.InternationalCityFragment;

/**
 * 酒店目的地选择：cityTag 0 国内（HotelCityPickerFragment），1 国际（InternationalCityFragment）。
 * 选中的城市由两个 fragment 通过 HotelCityChangeNotifier / CityChangeNotifier 通知首页，并关闭本页。
 */
public class HotelCityListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_city_list_activity);
        setTitle("选择目的地");
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding one again would stack a second picker.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            // Only a cityTag of 1 selects the international picker; 0, any other value, or no
            // extra at all gives the domestic one.
            Fragment fragment = extras.getInt("cityTag", 0) == 1
                    ? new InternationalCityFragment() : new HotelCityPickerFragment();
            // 选中城市名 selectedCityName 原样交给 fragment
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.hotel_city_list_container, fragment).commit();
        }
    }
}
