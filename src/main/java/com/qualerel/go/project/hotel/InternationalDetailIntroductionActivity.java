/*
 * Reuses the domestic hotel introduction page and changes only the displayed name, appending the
 * English name after a space when one exists.
 */
package com.qualerel.go.project.hotel;

import android.text.TextUtils;

import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;

/**
 * 国际酒店简介：同国内简介，名称后附英文名。
 */
public class InternationalDetailIntroductionActivity extends HotelDetailIntroductionActivity {

    @Override
    protected String hotelName(HotelInfoObject info) {
        return TextUtils.isEmpty(info.hotelNameEnglish) ? info.hotelName : info.hotelName + " " + info.hotelNameEnglish;
    }
}
