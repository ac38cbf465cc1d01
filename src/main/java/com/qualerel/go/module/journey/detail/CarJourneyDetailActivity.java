/*
 * Car booking journey detail screen filled entirely from the OrderCard passed to start. No detail
 * request is made, so the loading and error layouts are hidden at once. serializableData supplies
 * the times, places, driver and vehicle text. One OrderCardButtonHelper binds both the phone
 * button and the order detail bar, and each is shown only when the helper reports that it bound
 * something.
 */
package com.qualerel.go.module.journey.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.view.OrderCardButtonHelper;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.go.module.journey.entity.obj.ExtendSpecialCarObject;

/**
 * 用车行程详情：内容取自卡片数据，电话由卡片的 buttonList 绑定。
 */
public class CarJourneyDetailActivity extends BaseJourneyDetailActivity {

    TextView tv_title;
    TextView tv_start_date;
    TextView tv_start_time;
    TextView tv_type;
    TextView tv_start_station;
    TextView tv_end_station;
    TextView tv_phone;
    View mLoadingLayout;
    LoadErrLayout mErrorLayout;
    ScrollView mContentLayout;
    LinearLayout ll_order_btn;
    TextView tv_botton_content;
    TextView tv_driver_name;
    TextView tv_license_plate;
    TextView tv_car_brand;
    TextView tv_expect;

    public static void start(Context context, OrderCard card) {
        Intent intent = new Intent(context, CarJourneyDetailActivity.class);
        intent.putExtra("OrderCard", card);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.journey_activity_car_detail);
        ButterKnife.bind(this);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        // serializableData must already hold an ExtendSpecialCarObject for this cast to succeed.
        ExtendSpecialCarObject car = (ExtendSpecialCarObject) orderCard.serializableData;
        setTitle(orderCard.projectName);
        // projectName serves as both the window title and the heading text.
        tv_title.setText(orderCard.projectName);
        tv_start_date.setText(car.shortStartDate);
        tv_start_time.setText(car.carUseTime);
        tv_type.setText(car.carType);
        tv_start_station.setText(car.departure);
        tv_end_station.setText(car.destination);
        tv_driver_name.setText(car.driverName);
        tv_license_plate.setText(car.licensePlate);
        tv_car_brand.setText(car.carBrand);
        tv_expect.setText(car.licensePlateAndCarType);
        // One helper instance serves both bindings, since both are drawn from the same card.
        OrderCardButtonHelper helper = new OrderCardButtonHelper(mActivity, orderCard);
        tv_phone.setVisibility(helper.bindTelephoneButton(tv_phone) ? View.VISIBLE : View.GONE);
        ll_order_btn.setVisibility(helper.bindOrderDetailButton(ll_order_btn, tv_botton_content) ? View.VISIBLE : View.GONE);
        // Weather is requested for the card's destination city, not for a field of the car data.
        requestCityWeather(orderCard.destCityId, orderCard.destCityName);
    }
}
