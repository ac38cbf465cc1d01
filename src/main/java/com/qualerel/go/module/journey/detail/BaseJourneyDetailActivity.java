/*
 * Base screen for one journey detail, fed an OrderCard from the launching intent in onCreate. A
 * subclass hands its loading, error and content views to initDetailLoad, which calls the
 * overridable requestDetail; that builds a request and passes it to sendDetailRequest, which
 * switches the three views and, when hasDetail accepts the body, calls showDetail. Side requests
 * run on their own: startLocate feeds a located place to requestCross, whose widgets go into the
 * subclass's getWidgetContainer and may trigger requestRouteTime, while requestCityWeather fills
 * the weather strip. The share menu item builds a text from orderCard by its projectTag and hands
 * it to ShareLauncher.
 */
package com.qualerel.go.module.journey.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.journey.entity.obj.BasicInfoObject;
import com.qualerel.go.module.journey.entity.obj.ExtendBusObject;
import com.qualerel.go.module.journey.entity.obj.ExtendFlightObject;
import com.qualerel.go.module.journey.entity.obj.ExtendHotelObject;
import com.qualerel.go.module.journey.entity.obj.ExtendSpecialCarObject;
import com.qualerel.go.module.journey.entity.obj.ExtendTrainObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.obj.WeekCityWeatherObj;
import com.qualerel.go.module.journey.entity.reqbody.GetCityWeatherReqbody;
import com.qualerel.go.module.journey.entity.reqbody.GetCrossReqBody;
import com.qualerel.go.module.journey.entity.reqbody.GetRouteAndTimeReqBody;
import com.qualerel.go.module.journey.entity.resbody.GetCityWeatherResbody;
import com.qualerel.go.module.journey.entity.resbody.GetCrossResBody;
import com.qualerel.go.module.journey.entity.resbody.GetRouteAndTimeResBody;
import com.qualerel.go.module.journey.entity.webservice.TravelAssistantParameter;
import com.qualerel.go.module.journey.view.CarWidgetView;
import com.qualerel.go.module.journey.view.HotelWidgetView;
import com.qualerel.go.module.journey.view.ShareActionView;
import com.qualerel.go.module.location.HandlerLocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.image.ImageLoader;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;
import com.qualerel.wxshare.ShareLauncher;
import com.qualerel.wxshare.b.ShareContent;

/**
 * Abstract shell: subclasses supply the layout and bind views, override requestDetail and
 * showDetail, and may override hasDetail, getWidgetContainer, customizeCrossBody and
 * initOrderCard.
 */
public abstract class BaseJourneyDetailActivity extends ActionBarActivity {

    /**
     * Weather strip container; the weather request and showWeather only change its visibility, and
     * showCrossWidgets zeroes its margins when widgets appear.
     */
    @BindView(R.id.layout_weather)
    LinearLayout layout_weather;

    /**
     * Row that receives up to three inflated day items, each given equal weight.
     */
    @BindView(R.id.ll_weather_list)
    LinearLayout ll_weather_list;

    @BindView(R.id.tv_weather_title)
    TextView tv_weather_title;

    /**
     * Order being shown, read in initOrderCard; null when the intent has no OrderCard extra.
     * shareJourney checks for null, while requestRouteTime and showCrossWidgets read projectTag
     * directly, so they need it set. serializableData is cast to a type chosen by projectTag, so
     * the tag and the data type must agree.
     */
    protected OrderCard orderCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white; the status bar below gets the same colour.
        setActionBarBackgroundColor(-1);
        setNavigationIcon(R.drawable.icon_journey_return);
        setStatusBarColor(-1);
        // Filled here, during creation, so that later requests and the share action can read
        // orderCard; a subclass can override initOrderCard to load it differently.
        initOrderCard();
        EventTracker.trackEventWithParams(mActivity,"v_1009","from","1");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // menu.add(title) gives the item the id Menu.NONE, which is 0, and onOptionsItemSelected
        // relies on that value to recognise it.
        MenuItem menuItem = menu.add("分享");
        // The item always sits in the bar and is drawn with a ShareActionView instead of the plain
        // title.
        MenuItemDecorator item = new MenuItemDecorator.Builder().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS).build();
        item.decorate(this,menuItem,new ShareActionView(mActivity));
        return true;
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Case 0 is the share item; any other id does nothing, and true is returned for every id,
        // so all selections count as handled without reaching the superclass.
        switch (item.getItemId()) {
            case 0:
                shareJourney();
                break;
        }
        return true;
    }

    /**
     * 详情页的加载中、错误、内容三块视图（子类绑定后交给 initDetailLoad）
     */
    private View mDetailLoading;
    private LoadErrLayout mDetailError;
    private View mDetailContent;

    /**
     * 记下三块视图，错误页的重试与刷新都重新请求详情，然后发出第一次请求
     */
    protected void initDetailLoad(View loading, LoadErrLayout error, View content) {
        // All three views must be non-null, since sendDetailRequest and showDetailError use them
        // without checks; this call therefore has to come before any detail request. Retry and
        // network refresh both go back through requestDetail, so the subclass override serves
        // first loads and reloads alike.
        mDetailLoading = loading;
        mDetailError = error;
        mDetailContent = content;
        mDetailError.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetry() {
                requestDetail();
            }

            @Override
            public void onRefreshNet() {
                requestDetail();
            }
        });
        requestDetail();
    }

    /**
     * 子类在此填好请求体后调用 sendDetailRequest
     */
    protected void requestDetail() {
    }

    /**
     * 显示加载中并发出详情请求：有数据时显示内容并交给 showDetail，无数据或出错时显示错误页
     */
    protected void sendDetailRequest(NetRequest request) {
        // Starts with only the loading view shown; each outcome below then leaves exactly one of
        // the three visible.
        mDetailLoading.setVisibility(View.VISIBLE);
        mDetailError.setVisibility(View.GONE);
        mDetailContent.setVisibility(View.GONE);
        sendRequest(request, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // The body's class is the one given when the request was created, so showDetail
                // may cast it back.
                Object resBody = response.getPreParseResponseBody();
                // A body rejected by hasDetail is treated like a failure, with no ErrorInfo and no
                // message.
                if (!hasDetail(resBody)) {
                    showDetailError(null, null);
                    return;
                }
                mDetailLoading.setVisibility(View.GONE);
                mDetailContent.setVisibility(View.VISIBLE);
                showDetail(resBody);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                // Business failure reported by the server: only the response description reaches
                // the error layout.
                showDetailError(null, response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // Transport failure: the ErrorInfo is passed along with its own description.
                showDetailError(errorInfo, errorInfo.getDesc());
            }
        });
    }

    /**
     * 详情报文是否有可显示的数据
     */
    protected boolean hasDetail(Object resBody) {
        // Default accepts any non-null body; a subclass can demand more, for example a non-empty
        // list, to send empty answers to the error view.
        return resBody != null;
    }

    /**
     * 显示详情报文（加载中已隐藏、内容已显示）
     */
    protected void showDetail(Object resBody) {
    }

    /**
     * Shared by the rejected-body, business-error and network-error paths; hides loading and
     * content, then shows whatever error object and text the caller gives.
     */
    private void showDetailError(ErrorInfo errorInfo, String desc) {
        mDetailLoading.setVisibility(View.GONE);
        mDetailContent.setVisibility(View.GONE);
        mDetailError.setVisibility(View.VISIBLE);
        mDetailError.showError(errorInfo, desc);
    }

    protected void initOrderCard() {
        // Reads the serializable extra under the key OrderCard; a missing extra yields null, and
        // an extra of another type fails the cast.
        orderCard = (OrderCard) getIntent().getSerializableExtra("OrderCard");
    }

    private void addWeatherItem(WeekCityWeatherObj item, int pos) {
        // Inflated with a null parent, so its size in the row comes from the LayoutParams passed
        // to addView below.
        LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.weather_list_item, null);
        TextView tv_content = (TextView) contentLayout.findViewById(R.id.tv_content);
        TextView tv_date = (TextView) contentLayout.findViewById(R.id.tv_date);
        ImageView img_weather = (ImageView) contentLayout.findViewById(R.id.img_weather);
        // An image is loaded only for a non-empty URL; otherwise the ImageView keeps what the
        // layout gives it.
        if(!TextUtils.isEmpty(item.imgUrl)){
            ImageLoader.getInstance().display(item.imgUrl,img_weather);
        }
        tv_content.setText(item.temp);
        tv_date.setText(item.weatherDate);
        // Position sets the text alignment across the row: 0 left, 1 centred, 2 right, so three
        // items read left, middle and right; any other position keeps the layout's gravity.
        switch (pos) {
            case 0:
                tv_content.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                break;
            case 1:
                tv_content.setGravity(Gravity.CENTER);
                break;
            case 2:
                tv_content.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                break;
        }
        // -1 is MATCH_PARENT for width and height, and weight 1.0 makes the items share the row
        // equally, e.g. three items take a third each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,-1,1.0f);
        ll_weather_list.addView(contentLayout, layoutParams);
    }

    private void showWeather(String endCity, GetCityWeatherResbody resBody) {
        // The strip is only touched if it was bound.
        if (layout_weather != null) {
            // An empty end city hides the strip even when forecast data arrived.
            if (TextUtils.isEmpty(endCity)) {
                layout_weather.setVisibility(View.GONE);
            } else {
                layout_weather.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(endCity)) {
                    tv_weather_title.setText("天气");
                } else {
                    tv_weather_title.setText(endCity + "天气");
                }
                // Shows at most three days: a list of 5 gives items at positions 0, 1 and 2; a
                // list of 2 gives positions 0 and 1; an empty list adds nothing but leaves the
                // strip visible with its title.
                int size = resBody.weekCityWeatherList.size() < 3 ? resBody.weekCityWeatherList.size() : 3;
                for (int i = 0; i < size; i++) {
                    addWeatherItem(resBody.weekCityWeatherList.get(i), i);
                }
            }
        }
    }

    /**
     * place must be non-null and carry location info, since its address, city id and coordinates
     * are read directly. The body joins fixed caller fields, the place and the account's member
     * id, passes through customizeCrossBody, and on a usable answer the place goes on to
     * showCrossWidgets.
     */
    protected void requestCross(final PlaceInfo place) {
        GetCrossReqBody body = new GetCrossReqBody();
        BasicInfoObject basicInfo = new BasicInfoObject();
        basicInfo.abTest = "Z";
        basicInfo.caller = "tcgoapp";
        basicInfo.page = "detail";
        basicInfo.location = place.getLocationInfo().getAddress();
        basicInfo.cityId = place.getCityId();
        basicInfo.lat = String.valueOf(place.getLatitude());
        basicInfo.lon = String.valueOf(place.getLongitude());
        basicInfo.memberIdCode = AccountPrefs.getInstance(mActivity).getMemberId();
        body.basicInfo = basicInfo;
        // The returned object is what gets sent, so an override may replace the body, not just
        // edit it.
        body = customizeCrossBody(body);
        sendRequest(RequestFactory.create(new ServiceRequest(TravelAssistantParameter.GET_CROSS), body, GetCrossResBody.class), new RequestCallback() {
            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                // Failures only get the default RequestCallback handling; no widget is added.
                super.onBizError(response, requestInfo);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // A missing response or body ends quietly; otherwise the place is passed on so the
                // car widget can ask for a route time from it.
                if (response == null) return;
                GetCrossResBody resBody = (GetCrossResBody) response.getPreParseResponseBody();
                if (resBody == null) return;
                showCrossWidgets(place, resBody);
            }
        });
    }

    /**
     * Hook that returns the body unchanged by default.
     */
    protected GetCrossReqBody customizeCrossBody(GetCrossReqBody body) {
        return body;
    }

    /**
     * Asks for travel time from the current location to the order's departure point. Only
     * "guoneijipiao" and "huoche" orders set end coordinates, from the flight or train departure
     * latitude and longitude; other tags send none. Requires orderCard and, for those tags,
     * serializableData of the matching type.
     */
    protected void requestRouteTime(final PlaceInfo location, final TextView tv_time) {
        GetRouteAndTimeReqBody body = new GetRouteAndTimeReqBody();
        if (TextUtils.equals(orderCard.projectTag, "guoneijipiao")) {
            ExtendFlightObject flightInfo = (ExtendFlightObject) orderCard.serializableData;
            body.endLatitude = flightInfo.depGDLat;
            body.endLongitude = flightInfo.depGDLon;
        } else if (TextUtils.equals(orderCard.projectTag, "huoche")) {
            ExtendTrainObject trainInfo = (ExtendTrainObject) orderCard.serializableData;
            body.endLatitude = trainInfo.depGDLat;
            body.endLongitude = trainInfo.depGDLon;
        }
        // Start coordinates are sent as strings made with String.valueOf from the location's
        // double values.
        body.requestFrom = "android";
        body.startLatitude = String.valueOf(location.getLatitude());
        body.startLongitude = String.valueOf(location.getLongitude());
        sendRequest(RequestFactory.create(new ServiceRequest(TravelAssistantParameter.GET_ROUTE_AND_TIME), body, GetRouteAndTimeResBody.class), new RequestCallback() {
            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (response == null) return;
                GetRouteAndTimeResBody resBody = (GetRouteAndTimeResBody) response.getPreParseResponseBody();
                // The time line is hidden unless both duration and distance are non-empty.
                if (resBody == null || TextUtils.isEmpty(resBody.duration) || TextUtils.isEmpty(resBody.distance)) {
                    tv_time.setVisibility(View.GONE);
                    return;
                }
                if (tv_time != null) {
                    // Example: duration "25 min" and distance "10 km" give 预计25 min,行驶10 km.
                    tv_time.setText("预计" + resBody.duration + ",行驶" + resBody.distance);
                }
                tv_time.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds a car widget and then a hotel widget to the subclass's container when the cross
     * response includes them. The base getWidgetContainer returns null, so nothing is shown unless
     * a subclass overrides it.
     */
    protected void showCrossWidgets(PlaceInfo location, GetCrossResBody resBody) {
        LinearLayout container = getWidgetContainer();
        if (getWidgetContainer() == null) return;
        if (resBody.useCarWidget != null) {
            CarWidgetView carWidgetView = new CarWidgetView(mActivity);
            carWidgetView.bindData(resBody.useCarWidget, orderCard.projectTag);
            container.addView(carWidgetView);
            // A route time is requested only when the car widget has both a departure and an
            // arrival; the answer lands in the widget's time view.
            if (!TextUtils.isEmpty(resBody.useCarWidget.departure) && !TextUtils.isEmpty(resBody.useCarWidget.arrival)) {
                requestRouteTime(location, carWidgetView.getTimeView());
            }
        }
        if (resBody.hotelWidget != null) {
            HotelWidgetView hotelWidgetView = new HotelWidgetView(mActivity);
            hotelWidgetView.bindData(resBody.hotelWidget, orderCard.projectTag);
            container.addView(hotelWidgetView);
        }
        // The container is shown only when at least one widget was added, and in that case the
        // weather strip's margins are set to zero on all four sides.
        if (container.getChildCount() > 0) {
            container.setVisibility(View.VISIBLE);
            if (layout_weather != null) {
                LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) layout_weather.getLayoutParams();
                layout_params.setMargins(0, 0, 0, 0);
                layout_weather.setLayoutParams(layout_params);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Default has no container; overriding it is what lets showCrossWidgets display anything.
     */
    protected LinearLayout getWidgetContainer() {
        return null;
    }

    /**
     * Requests the forecast for the trip's end city; endCity is kept for the strip title. Failures
     * hide the weather strip, while a missing response or body leaves its visibility as it was.
     */
    protected void requestCityWeather(String endCityId, final String endCity) {
        GetCityWeatherReqbody reqbody = new GetCityWeatherReqbody();
        reqbody.cityId = endCityId;
        reqbody.cityName = endCity;
        sendRequest(RequestFactory.create(new ServiceRequest(TravelAssistantParameter.GET_CITY_WEATHER), reqbody, GetCityWeatherResbody.class), new RequestCallback() {
            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                layout_weather.setVisibility(View.GONE);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                layout_weather.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (response == null) {
                    return;
                }
                GetCityWeatherResbody resBody = (GetCityWeatherResbody) response.getPreParseResponseBody();
                if (resBody == null) {
                    return;
                }
                showWeather(endCity, resBody);
            }
        });
    }

    protected void shareJourney() {
        // Without an order there is nothing to share, so the menu item does nothing.
        if(orderCard==null){
            return;
        }
        EventTracker.trackEventWithParams(mActivity,"v_1009","share",orderCard.projectTag);
        // Default text, kept for any projectTag not matched below.
        String desc = "我的行程";
        // The tag picks the description: flights and trains give airports or stations with
        // departure and arrival times, e.g. a train from A to B gives A-B，<depDateTime>出发
        // <arrDateTime>到达; "qiche" and "yongche" join the order's journeyDate with the item's own
        // time; both hotel tags give the hotel name plus timeDisplay, or checkInTime when
        // timeDisplay is empty.
        if(TextUtils.equals(orderCard.projectTag,"guoneijipiao")){
            ExtendFlightObject flightObject = (ExtendFlightObject) orderCard.serializableData;
            desc = flightObject.depAirPort + "-" + flightObject.arrAirPort +
                   "，" + flightObject.depDateTime+"出发 "+flightObject.arrDateTime +"到达";
        }else if(TextUtils.equals(orderCard.projectTag,"huoche")){
            ExtendTrainObject flightObject = (ExtendTrainObject) orderCard.serializableData;
            desc = flightObject.depStation + "-" + flightObject.arrStation + "，" +
                   flightObject.depDateTime+"出发 "+flightObject.arrDateTime +"到达";
        }else if(TextUtils.equals(orderCard.projectTag,"qiche")){
            ExtendBusObject busObj = (ExtendBusObject)orderCard.serializableData;
            desc = busObj.dptStation + "-" + busObj.arrStation + "，" +
                   orderCard.journeyDate +" "+ busObj.dptDateTime;
        }
        else if(TextUtils.equals(orderCard.projectTag,"jiudian") || TextUtils.equals(orderCard.projectTag, "guojijiudian")){
            ExtendHotelObject hotelObject = (ExtendHotelObject) orderCard.serializableData;
            String time = TextUtils.isEmpty(hotelObject.timeDisplay)?hotelObject.checkInTime:hotelObject.timeDisplay;
            desc = hotelObject.hotelName + "，" + time;
        }
        else if(TextUtils.equals(orderCard.projectTag,"yongche")){
            ExtendSpecialCarObject carObject = (ExtendSpecialCarObject) orderCard.serializableData;
            desc = carObject.departure + "-" + carObject.destination + "，" +
                    orderCard.journeyDate +" "+ carObject.carUseTime;
        }
        ShareContent share = new ShareContent();
        // Title and image are fixed; only the description and the page address change with the
        // order.
        share.title = "我的行程";
        // The order serial id and the account's member id fill %1$s and %2$s of the share page
        // address, in that order.
        share.url = String.format("https://share.journey.example/h5/vue/?orderSerialId=%1$s&memberId=%2$s#/shareJourney",orderCard.orderSerialId,AccountPrefs.getInstance(mActivity).getMemberId());
        share.imageUrl = "https://img.journey.example/share/journey.png";
        share.description = desc;
        ShareLauncher.getInstance().share(mActivity,share,null);
    }

    /**
     * Turns location manager messages into actions: what 1 carries a PlaceInfo in obj and starts
     * requestCross on the activity; 2 and 3 are only logged, so no cross widgets appear after a
     * failed or timed-out fix; other codes are ignored.
     */
    private class LocateHandler extends Handler {
        /**
         * Activity given at construction; the cross request is sent through it.
         */
        BaseJourneyDetailActivity activity;

        LocateHandler(BaseJourneyDetailActivity modal) {
            this.activity = modal;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.info("journey", "handleMessage:: locate successfully");
                    PlaceInfo place = (PlaceInfo) msg.obj;
                    activity.requestCross(place);
                    break;
                case 2:
                    LogUtils.info("journey", "handleMessage:: locate fail");
                    break;
                case 3:
                    LogUtils.info("journey", "handleMessage:: locate timeout");
                    break;
            }
        }
    }

    /**
     * Registers a new handler on the shared location manager first, then asks for a single fix, so
     * the result is delivered to this activity's handler and from there to requestCross.
     */
    protected void startLocate() {
        HandlerLocationManager.getInstance().setHandler(new LocateHandler(this));
        HandlerLocationManager.getInstance().requestOnceLocation();
    }
}
