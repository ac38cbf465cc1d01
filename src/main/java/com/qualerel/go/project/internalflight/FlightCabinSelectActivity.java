/*
 * The flight and the two city names come from intent extras, and the title is built from the city
 * names. The header view gets this activity and the flight. It asks for stop details only for
 * flights with stops. The public getters and showLoading expose this state and the progress
 * overlay to other code.
 */
package com.qualerel.go.project.internalflight;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightStopInfoResBody;
import com.qualerel.go.project.internalflight.view.FlightSelectCabinHeader;
import com.qualerel.go.project.internalflight.view.FlightSelectItemView;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.widget.divider.DividerLinearLayout;
import com.qualerel.widget.scrollview.observable.ObservableScrollView;

import java.util.ArrayList;

/**
 * 舱位选择：列表页点中的航班（simpleListObject）头部信息和各舱位；舱位上的预订进入 FlightBridge.ORDER_BOOK。
 */
public class FlightCabinSelectActivity extends BaseActivity {

    ObservableScrollView sv_content;
    FlightSelectCabinHeader flight_head;
    DividerLinearLayout ll_cabin_container;
    LinearLayout ll_content;
    LinearLayout ll_tab;
    RelativeLayout rlProgress;
    LoadErrLayout errLayout;

    private FlightInfoSimpleListObject selectedFlight;
    private String departureCityName;
    private String arrivalCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_cabin_select_activity);
        ButterKnife.bind(this);

        // The simpleListObject extra must be present, because selectedFlight is read without a
        // null check just below.
        selectedFlight = (FlightInfoSimpleListObject) getIntent().getSerializableExtra("simpleListObject");
        departureCityName = getIntent().getStringExtra("departureCityName");
        arrivalCityName = getIntent().getStringExtra("arrivalCityName");
        // For example, departure "北京" and arrival "上海" give the title "北京 - 上海".
        setTitle(departureCityName + " - " + arrivalCityName);

        flight_head.setActivity(this);
        flight_head.setData(selectedFlight);
        // For a nonstop flight (stopNum 0) no stop request is made, so getStopInfos returns
        // whatever the header holds without one.
        if (selectedFlight.stopNum != 0) {
            flight_head.requestStopInfo(false);
        }

        // The container is cleared first so only the cabins added below are shown.
        ll_cabin_container.removeAllViews();
        // If there are no cabins, the no-result view is shown and the method returns before adding
        // any rows.
        if (CollectionUtils.size(selectedFlight.cabins) == 0) {
            errLayout.setVisibility(View.VISIBLE);
            errLayout.showNoResultView();
            return;
        }
        // One FlightSelectItemView per cabin, in the order the cabins are stored.
        for (FlightInfoSimpleListObject.FlightCabinObj cabin : selectedFlight.cabins) {
            FlightSelectItemView itemView = new FlightSelectItemView(this);
            itemView.setData(cabin);
            ll_cabin_container.addView(itemView);
        }
    }

    public void showLoading(boolean show) {
        rlProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public FlightInfoSimpleListObject getSelectedFlight() {
        return selectedFlight;
    }

    public ArrayList<GetFlightStopInfoResBody> getStopInfos() {
        // Delegates to the header, which holds the stop info requested in onCreate.
        return flight_head.getStopInfo();
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }
}
