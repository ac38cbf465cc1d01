package com.qualerel.go.module.trade.control;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.entity.request.TradeAddressListRequestBody;
import com.qualerel.go.module.trade.entity.request.TradeAddressListStationRequestBody;
import com.qualerel.go.module.trade.entity.response.TradeAddressListResponseBody;
import com.qualerel.go.module.trade.entity.response.TradeAddressListStationResponseBody;
import com.qualerel.go.module.trade.event.TradeEventDispatcher;
import com.qualerel.go.module.trade.webservice.TradeService;
import com.qualerel.go.widget.irecyclerview.IRecyclerView;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;

/**
 * Runs the address-picker requests as a single shared instance. requestAddresses and
 * requestStations each send one request through the calling BaseActivity and keep its tag in
 * requestTag. Each success or failure is turned into a numbered TradeEventDispatcher event that
 * reaches subscribers through the EventBus. Because both methods share requestTag, starting either
 * request cancels whichever one is still pending. Every callback resets the tag to empty. The
 * class also writes depart or arrive city preferences, builds the station header row whose click
 * posts the selected-address event, and stores city id, name and coordinates for callers.
 */
public class TradeAddressListControl {
    //防止重复请求
    private String requestTag = "";
    //保存城市信息
    private String cityId = "";
    /**
     * cityName, lat and lon are only stored and returned through their accessors. requestStations
     * takes its own parameters with the same names instead of reading these fields.
     */
    private String cityName = "";
    private String lat = "";
    private String lon = "";

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and the
     * JVM's class initialization makes that creation happen once.
     */
    public static TradeAddressListControl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final TradeAddressListControl INSTANCE = new TradeAddressListControl();
    }

    private TradeAddressListControl() {
    }

    /**
     * Event type 8 makes the dispatcher wrap the bean in a SelectedAddressEvent and post it.
     */
    static final void onAddressClick(final AddressBean bean, final View view) {
        TradeEventDispatcher.getInstance().postEvent(8, bean);
    }

    /**
     * 保存当前的城市信息
     */
    public void saveCityInfo(final Context activity, final String cityId, final String cityName, final boolean isTrain) {
        // A true isTrain writes the depart city id and name; false writes the arrive city id and
        // name.
        if (isTrain) {
            CityPrefs.getInstance(activity).setDepartCityId(cityId);
            CityPrefs.getInstance(activity).setDepartCityName(cityName);
        } else {
            CityPrefs.getInstance(activity).setArriveCityId(cityId);
            CityPrefs.getInstance(activity).setArriveCityName(cityName);
        }
    }

    /**
     * 取消请求
     */
    public void cancelAddressRequest(final BaseActivity activity) {
        // An empty tag means no request is pending, because every callback resets it to "".
        if (!TextUtils.isEmpty(requestTag)) {
            activity.cancelRequest(requestTag);
        }
    }

    /**
     * 添加车站Header
     */
    public void addStationHeader(final BaseActivity activity, final IRecyclerView recyclerView, final AddressBean bean) {
        // Inflated without a parent, then filled with the bean's name and address info before
        // being added as a header of the list.
        View stationHeader = View.inflate(activity, R.layout.trade_address_list_station_header_layout, null);
        AppCompatImageView imageIcon = (AppCompatImageView) stationHeader.findViewById(R.id.image_icon);
        imageIcon.setImageResource(R.drawable.location);
        AppCompatTextView textAddress = (AppCompatTextView) stationHeader.findViewById(R.id.text_address);
        textAddress.setText(bean.name);
        AppCompatTextView textAddressInfo = (AppCompatTextView) stationHeader.findViewById(R.id.text_address_info);
        textAddressInfo.setText(bean.addressInfo);
        recyclerView.addHeaderView(stationHeader);

        // Tapping the header routes through AddressClickListener to onAddressClick, the same path
        // used for a tapped address.
        stationHeader.setOnClickListener(new AddressClickListener(bean));
    }

    /**
     * 发送请求，获取地址列表
     */
    public void requestAddresses(final BaseActivity activity, final String cId, final String cName) {
        // Cancels the pending request of either kind, so only the newest request can post results.
        if (!TextUtils.isEmpty(requestTag)) {
            activity.cancelRequest(requestTag);
        }
        TradeAddressListRequestBody body = new TradeAddressListRequestBody();
        body.city = cId;
        body.address = cName;

        // The tag returned by sendRequest is kept so that a later request or cancelAddressRequest
        // can cancel this one.
        requestTag = activity.sendRequest(RequestFactory.create(new ServiceRequest(TradeService.GET_ADDRESSES), body, TradeAddressListResponseBody.class), new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                LogUtils.debug("TradeAddressListControl", "onBizError: business=" + jsonResponse.getRspDesc());
                // The tag is reset in each callback so the next cancel check sees no pending
                // request.
                requestTag = "";
                // Type 2 becomes a BizErrorEvent carrying the response description.
                TradeEventDispatcher.getInstance().postEvent(2, jsonResponse.getRspDesc());
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                // A cancelled request posts no event; it only clears the tag.
                requestTag = "";
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                LogUtils.error("TradeAddressListControl", "onError: err=" + errorInfo.getDesc());
                requestTag = "";
                // Type 1 becomes a NetErrorEvent carrying the ErrorInfo.
                TradeEventDispatcher.getInstance().postEvent(1, errorInfo);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                LogUtils.debug("TradeAddressListControl", "onSuccess: json=" + jsonResponse.getResponseContent());
                requestTag = "";
                // The body was parsed by the request framework into the class passed to
                // RequestFactory.create. Type 0 then forwards only its addresses list in an
                // AddressListEvent.
                TradeAddressListResponseBody body = (TradeAddressListResponseBody) jsonResponse.getPreParseResponseBody();

                //给定界面数据
                TradeEventDispatcher.getInstance().postEvent(0, body);
            }
        });
    }

    /**
     * 发送请求，获取车站列表
     */
    public void requestStations(final BaseActivity activity, final String cityId, final String cityName, final String lat, final String lon) {
        // Same shared-tag cancel as requestAddresses, so a station request also cancels a pending
        // address request.
        if (!TextUtils.isEmpty(requestTag)) {
            activity.cancelRequest(requestTag);
        }
        TradeAddressListStationRequestBody body = new TradeAddressListStationRequestBody();
        body.cityName = cityName;
        body.cityId = cityId;
        body.lat = lat;
        body.lon = lon;
        // Here the business-error and network-error callbacks only log and clear the tag. No error
        // event is posted for station requests.
        requestTag = activity.sendRequest(RequestFactory.create(new ServiceRequest(TradeService.GET_STATIONS), body, TradeAddressListStationResponseBody.class), new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                LogUtils.debug("TradeAddressListControl", "onBizError: business=" + jsonResponse.getRspDesc());
                requestTag = "";
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                requestTag = "";
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                LogUtils.error("TradeAddressListControl", "onError: err=" + errorInfo.getDesc());
                requestTag = "";
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                requestTag = "";
                LogUtils.debug("TradeAddressListControl", "onSuccess: json=" + jsonResponse.getResponseContent());
                TradeAddressListStationResponseBody body = (TradeAddressListStationResponseBody) jsonResponse.getPreParseResponseBody();

                //给定界面数据
                assert body != null;
                // Type 6 becomes an AddressStationListEvent with the body's addresses and
                // stationList.
                TradeEventDispatcher.getInstance().postEvent(6, body);
            }
        });
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Like the other accessors, these hold values that start as "" until a setter runs.
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLon() {
        return lon;
    }
}
