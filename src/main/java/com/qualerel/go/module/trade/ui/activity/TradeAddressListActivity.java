/*
 * Lets the user pick a departure or arrival place for the trade query. The intent flag decides
 * which saved city to start from. The search box drives two requests in TradeAddressListControl:
 * stations when the box is empty, and an address search otherwise. Replies arrive as EventBus
 * events that swap in a new list adapter. A chosen station or address arrives as another event, is
 * turned into a QueryPlaceBean and is returned to the caller. Changing the city goes through a
 * routed city list, whose result is saved and then reloads the stations.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.TradeBridge;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.module.trade.control.TradeAddressListControl;
import com.qualerel.go.module.trade.control.adapter.TradeAddressListAdapter;
import com.qualerel.go.module.trade.control.adapter.TradeAddressStationAdapter;
import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.entity.PlaceBean;
import com.qualerel.go.module.trade.entity.QueryPlaceBean;
import com.qualerel.go.module.trade.entity.StationBean;
import com.qualerel.go.module.trade.event.BizErrorEvent;
import com.qualerel.go.module.trade.event.address.AddressListEvent;
import com.qualerel.go.module.trade.event.address.AddressStationListEvent;
import com.qualerel.go.module.trade.event.address.SelectedAddressEvent;
import com.qualerel.go.module.trade.event.address.StationEvent;
import com.qualerel.go.widget.irecyclerview.IRecyclerView;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 出发地/目的地选择页：无关键字时列出城市的车站，有关键字时搜索地址；选中后以 "data" 返回 QueryPlaceBean
 */
public class TradeAddressListActivity extends BaseActivity {
    /**
     * Request code for the city list; onActivityResult only acts on results that carry it.
     */
    private static final int REQUEST_CITY = 0x1001;

    AppCompatTextView mTextCity;
    AppCompatEditText mEditAddress;
    IRecyclerView mListAddresses;
    RelativeLayout mLayoutContentRoot;
    AppCompatImageView mImageDelete;

    private Unbinder unbinder;
    /**
     * True only when the flag extra is exactly "from_station"; it selects the departure prefs
     * rather than the arrival prefs, both when the city is read and when it is saved.
     */
    private boolean isFromStation;
    private String cityId = "";
    private String cityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_address_list_activity);
        unbinder = ButterKnife.bind(this);
        // Registered before the first request is sent at the end of onCreate, so even a fast reply
        // reaches the subscribers; onDestroy unregisters.
        EventBus.getDefault().register(this);

        isFromStation = TextUtils.equals("from_station", getIntent().getStringExtra("flag"));
        CityPrefs prefs = CityPrefs.getInstance(this);
        cityId = isFromStation ? prefs.getDepartCityId() : prefs.getArriveCityId();
        cityName = isFromStation ? prefs.getDepartCityName() : prefs.getArriveCityName();
        // When the saved city has no name, both the id and the name fall back to the located city,
        // so the two always come from the same pair.
        if (TextUtils.isEmpty(cityName)) {
            cityId = prefs.getTradeLocateCityId();
            cityName = prefs.getTradeLocateCityName();
        }
        mTextCity.setText(cityName);

        mEditAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so a box holding only spaces counts as empty and shows
                // stations instead of running a search.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    requestStations();
                } else {
                    TradeAddressListControl.getInstance().requestAddresses(TradeAddressListActivity.this, cityId, keyword);
                }
            }
        });
        requestStations();
    }

    private void requestStations() {
        CityPrefs prefs = CityPrefs.getInstance(this);
        // The coordinates are read from prefs on every call, not kept in fields the way cityId and
        // cityName are.
        TradeAddressListControl.getInstance().requestStations(this, cityId, cityName, prefs.getTradeCityLatitude(), prefs.getTradeCityLongitude());
    }

    void onCityChangeClick() {
        Router.bundleRoute(TradeBridge.TRADE_CITY_LIST).setJumpCode(REQUEST_CITY).start(this);
    }

    void onSearchTextDelete() {
        // Clearing the text fires afterTextChanged, which reloads the station list.
        mEditAddress.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful city pick that returns data is handled; a cancelled pick keeps the
        // current city.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            com.qualerel.go.project.hotel.entity.resbody.GetStayInCityResBody.HotelCityInfo city =
                    (com.qualerel.go.project.hotel.entity.resbody.GetStayInCityResBody.HotelCityInfo) data.getSerializableExtra("selectedCity");
            cityName = data.getStringExtra("selectedCityName");
            // If the city object is missing, the id becomes empty while the name still comes from
            // its own extra.
            cityId = city != null ? city.getCId() : "";
            mTextCity.setText(cityName);
            TradeAddressListControl.getInstance().saveCityInfo(this, cityId, cityName, isFromStation);
            // The old keyword belonged to the previous city, so the search text is dropped.
            mEditAddress.setText("");
            requestStations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStations(AddressStationListEvent event) {
        // Copies into a fresh list so that a null station list shows as empty; a new adapter
        // replaces the old one instead of updating it.
        List<PlaceBean> places = new ArrayList<>();
        if (event.stations != null) {
            places.addAll(event.stations);
        }
        mListAddresses.setIAdapter(new TradeAddressStationAdapter(this, places));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddresses(AddressListEvent event) {
        List<PlaceBean> places = new ArrayList<>();
        if (event.addresses != null) {
            places.addAll(event.addresses);
        }
        // Only the address search shows a toast on an empty result; an empty station list is shown
        // without one.
        if (places.isEmpty()) {
            ToastUtils.showToast(getString(R.string.trade_address_not_found), this);
        }
        mListAddresses.setIAdapter(new TradeAddressListAdapter(this, places));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBizError(BizErrorEvent event) {
        // Clears the list with an empty address adapter, then shows the server message, or the
        // not-found text when the message is empty.
        mListAddresses.setIAdapter(new TradeAddressListAdapter(this, new ArrayList<PlaceBean>()));
        ToastUtils.showToast(TextUtils.isEmpty(event.message) ? getString(R.string.trade_address_not_found) : event.message, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelected(SelectedAddressEvent event) {
        AddressBean address = event.address;
        QueryPlaceBean place = new QueryPlaceBean();
        // The city id and name fall back to the page's current city when the address lacks them;
        // the address name fills both the shown name and the full name.
        place.cityId = TextUtils.isEmpty(address.cityId) ? cityId : address.cityId;
        place.cityName = TextUtils.isEmpty(address.cityName) ? cityName : address.cityName;
        place.shownAddressName = address.name;
        place.addressName = address.name;
        place.addressDetail = address.addressInfo;
        place.addressLat = address.addressLat;
        place.addressLng = address.addressLon;
        returnPlace(place);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStationSelected(StationEvent event) {
        StationBean station = event.station;
        QueryPlaceBean place = new QueryPlaceBean();
        // Unlike addresses, a station's city fields are taken as they are, with no fallback to the
        // current city.
        place.cityId = station.cityId;
        place.cityName = station.cityName;
        // A station of type STATION_TYPE_CITY gets an empty shown name; all other types use the
        // station name.
        place.shownAddressName = StationBean.STATION_TYPE_CITY.equals(station.type) ? "" : station.stationName;
        place.stationCode = station.stationCodeThree;
        place.stationName = station.stationName;
        place.addressLat = station.lat;
        place.addressLng = station.lon;
        returnPlace(place);
    }

    /**
     * Both selection handlers end here, and the page finishes right after setting RESULT_OK.
     */
    private void returnPlace(QueryPlaceBean place) {
        Intent data = new Intent();
        data.putExtra("data", place);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the subscriber is removed before the views are
        // unbound.
        TradeAddressListControl.getInstance().cancelAddressRequest(this);
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
