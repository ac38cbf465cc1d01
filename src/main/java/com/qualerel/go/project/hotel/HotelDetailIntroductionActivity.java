/*
 * Shows a hotel's name, address, phone, description and facilities from the GetHotelInfoResBody
 * passed under "resBody". A missing body or base info is replaced by an empty object, so each view
 * is set without further null checks. The name goes through the overridable hotelName method.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.InternationalFacility;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;

import java.util.ArrayList;

/**
 * 酒店简介与设施：HotelFacilityCommentTarget 取得酒店信息后打开（resBody、IF_INTERNATIONAL）。
 */
public class HotelDetailIntroductionActivity extends BaseActivity {

    public GetHotelInfoResBody resBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detail_introduction_activity);
        resBody = (GetHotelInfoResBody) getIntent().getSerializableExtra("resBody");
        if (resBody == null) {
            resBody = new GetHotelInfoResBody();
        }
        HotelInfoObject info = resBody.hotelBaseInfo == null ? new HotelInfoObject() : resBody.hotelBaseInfo;
        setTitle("酒店简介");
        ((TextView) findViewById(R.id.tv_intro_hotel_name)).setText(hotelName(info));
        ((TextView) findViewById(R.id.tv_intro_address)).setText(info.hotelAddress);
        ((TextView) findViewById(R.id.tv_intro_tel)).setText(TextUtils.isEmpty(info.hotelTel) ? "" : "电话：" + info.hotelTel);
        ((TextView) findViewById(R.id.tv_intro_desc)).setText(resBody.hotelSubjectDesc);
        ((TextView) findViewById(R.id.tv_intro_facilities)).setText(facilityText(resBody.hotelFacilityList));
    }

    /**
     * Subclasses can override this to show a different name. The base returns hotelName unchanged.
     */
    protected String hotelName(HotelInfoObject info) {
        return info.hotelName;
    }

    private static String facilityText(ArrayList<InternationalFacility> facilities) {
        // A null or empty list gives "", so no facilities label appears.
        if (facilities == null || facilities.isEmpty()) {
            return "";
        }
        ArrayList<String> names = new ArrayList<String>();
        for (InternationalFacility facility : facilities) {
            if (!TextUtils.isEmpty(facility.facilityName)) {
                names.add(facility.facilityName);
            }
        }
        // Example: names "A", "" and "B" give "设施：A、B". If every name is empty, the label is
        // returned with nothing after it.
        return "设施：" + TextUtils.join("、", names);
    }
}
