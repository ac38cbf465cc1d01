/*
 * Shows the host activity's hotel list as markers on a web-page map inside a WebView, and opens a
 * hotel's detail screen when the page reports a marker tap. onCreate copies the launch arguments
 * and turns activity.hotelList into marker objects. onCreateView then loads HotelUtils.mapUrl with
 * this fragment exposed to the page as jsClient, and raises a cover over the map. The page's
 * callbacks are forwarded to MapHandler, which runs refreshMap or openHotelDetail. refreshMap
 * pushes the markers, the optional centre and user markers and the count tip, then drops the cover
 * half a second later.
 */
package com.qualerel.go.project.hotel.fragment.international;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.InternationalHotelDetailActivity;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.entity.obj.HotelListCell;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.IntlListMapObj;
import com.qualerel.go.project.hotel.fragment.list.HotelListBaseFragment;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.ClickableLinkSpan;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Reads and writes the host activity's fields (hotelList, searchOptions, paging and loading state)
 * directly, so it only works attached to InternationalHotelListActivity.
 */
public class InternationalHotelMapFragment extends HotelListBaseFragment {

    /**
     * Message codes passed from the JavaScript callbacks to MapHandler; each case in handleMessage
     * depends on them staying distinct.
     */
    private static final int CODE_MAP_LOAD_COMPLETE = 1;
    private static final int CODE_HOTEL_CLICK = 2;
    private static final int CODE_HIDE_COVER = 3;

    /**
     * Set in onAttach and dereferenced without a null check by buildMapObjects, openHotelDetail
     * and setCoverVisible.
     */
    private InternationalHotelListActivity activity;
    /**
     * Filled from the fragment arguments in onCreate and again by readArguments. Centre and marker
     * calls run only when both coordinate strings are non-empty.
     */
    private String centerName;
    private boolean isCityCenter;
    private boolean isBusinessCenter;
    private boolean isUserLocation;
    private boolean isShowUserLocation;
    private String longitude;
    private String latitude;
    /**
     * Serialises IntlListMapObj values into the JSON argument of each javascript: URL sent to the
     * page.
     */
    private Gson jsonEncoder = JsonUtils.getInstance().getGson();
    private WebView webView;
    private View coverView;
    private MapHandler handler;
    private TextView topTextView;
    private ImageView locationButton;
    /**
     * Marker list sent to the page; element i describes activity.hotelList element i.
     */
    private ArrayList<IntlListMapObj> mapObjects;

    /**
     * Runs the page's callbacks on the thread that created it (the one running onCreate). It holds
     * the fragment weakly, so queued messages do not keep a destroyed fragment alive; once the
     * fragment is collected, messages are dropped.
     */
    private static class MapHandler extends Handler {
        private WeakReference<InternationalHotelMapFragment> fragmentRef;

        MapHandler(InternationalHotelMapFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InternationalHotelMapFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case CODE_MAP_LOAD_COMPLETE:
                        fragment.refreshMap();
                        break;

                    case CODE_HOTEL_CLICK:
                        // The page returns the marker id, a decimal string, which is the hotelList
                        // position set in buildMapObjects.
                        fragment.openHotelDetail(StringParser.parseIntValue((String) msg.obj));
                        break;

                    case CODE_HIDE_COVER:
                        fragment.setCoverVisible(false);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called by the page through jsClient, on a WebView thread rather than the UI thread. So it
     * only posts a message, and refreshMap then touches the views on the handler's thread. The
     * json argument is not read.
     */
    @JavascriptInterface
    public void onMapLoadComplete(String json) {
        handler.sendEmptyMessage(CODE_MAP_LOAD_COMPLETE);
    }

    /**
     * Also arrives off the UI thread; the id travels in msg.obj so the handler can parse it into a
     * list index.
     */
    @JavascriptInterface
    public void onHotelClick(String id) {
        Message message = handler.obtainMessage();
        message.what = CODE_HOTEL_CLICK;
        message.obj = id;
        handler.sendMessage(message);
    }

    /**
     * Builds the price label for a marker. "320" becomes the label_rmb string, then "320", then
     * the suffix "起". An empty string or exactly "0" yields the fixed no-quote text instead.
     */
    private String formatPrice(String price) {
        if (!TextUtils.isEmpty(price) && !TextUtils.equals("0", price)) {
            return getResources().getString(R.string.label_rmb) + price + "起";
        } else {
            return "暂无报价";
        }
    }

    /**
     * An index outside hotelList, or a cell that is not HotelListInternational, does nothing.
     * Search-condition fields are copied only when the activity has a search condition.
     */
    private void openHotelDetail(int index) {
        if (activity.hotelList != null && index >= 0 && index < activity.hotelList.size()) {
            HotelListCell item = activity.hotelList.get(index);
            Intent intent = new Intent(activity, InternationalHotelDetailActivity.class);
            intent.putExtra("isInternational", true);
            intent.putExtra("extra_live_info", activity.liveInfo);

            if (item instanceof HotelListInternational) {
                HotelListInternational cell = (HotelListInternational) item;

                HotelSearchCondition data = new HotelSearchCondition();
                if (activity.searchOptions != null) {
                    data.cityName = activity.searchOptions.getCityName();
                    data.cityCode = activity.searchOptions.getLeaveDate();
                    data.checkInDate = activity.searchOptions.getComeCalendar();
                    data.checkOutDate = activity.searchOptions.getLeaveCalendar();
                    data.starLevel = activity.searchOptions.starLevel;

                    intent.putExtra("extra_key_option", activity.searchOptions.getKeyOptions());
                }
                data.priceRange = activity.priceRange;
                data.districtId = activity.districtId;
                data.sortType = activity.sortType;
                data.checkInText = activity.checkInText;
                // The tapped cell supplies the hotel id and lowest price; all other fields come
                // from the activity's current search state.
                data.lowestPrice = cell.lowestPrice;
                data.hotelId = cell.hotelId;

                intent.putExtra("data", data);

                if (activity != null) {
                    intent.putExtra("secondFilterList", activity.secondFilterList);
                }
                startActivity(intent);
            }
        }
    }

    private View.OnClickListener locationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The trace engine calls bracket each click; every exit path must call
            // onClickEventExit, which is why the tip listener repeats it before each early return.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v.getId() == R.id.iv_location_btn) {
                moveMapToCenter();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Throws ClassCastException if the host is any other activity type.
        activity = (InternationalHotelListActivity) act;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        centerName = getArguments().getString("bundle_center_name");
        isCityCenter = getArguments().getBoolean("bundle_is_city_center");
        isBusinessCenter = getArguments().getBoolean("bundle_is_business_center");
        isUserLocation = getArguments().getBoolean("bundle_is_user_location");
        isShowUserLocation = getArguments().getBoolean("bundle_is_show_user_location");
        longitude = getArguments().getString("bundle_longitude");
        latitude = getArguments().getString("bundle_latitude");
        // Created before the WebView exists, so the page's callbacks always find a handler.
        handler = new MapHandler(this);

        // Fires on every back-stack change, including when this map is popped, so the list is
        // refreshed on the way back; after that pop the listener removes itself.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                activity.refreshHotelList();
                if (!isAdded()) {
                    activity.getFragmentManager().removeOnBackStackChangedListener(this);
                }
            }
        });

        if (TextUtils.isEmpty(HotelUtils.mapUrl)) {
            // 地图地址为空时退出
            getFragmentManager().popBackStack();
        } else {
            buildMapObjects();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs here, so the WebView starts loading the map as soon as the view is
        // created.
        View view = inflater.inflate(R.layout.hti_map_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.web_view);
        coverView = rootView.findViewById(R.id.cover_view);
        topTextView = (TextView) rootView.findViewById(R.id.top_content);
        // Hidden until updateTopTip decides the count is large enough to show.
        topTextView.setVisibility(View.GONE);

        initWebView();
        locationButton = (ImageView) rootView.findViewById(R.id.iv_location_btn);
        locationButton.setOnClickListener(locationClickListener);

        // The button is only ever made visible here; otherwise it keeps the visibility set in the
        // layout.
        if (isShowUserLocation) {
            locationButton.setVisibility(View.VISIBLE);
        }
    }

    private void setCoverVisible(boolean visible) {
        // The activity is told the same flag, so its view of the map's state tracks the cover.
        coverView.setVisibility(visible ? View.VISIBLE : View.GONE);
        activity.setMapVisible(visible);
    }

    private void updateTopTip() {
        String text;
        if (activity != null && activity.listResBody != null && activity.listResBody.pageInfo != null) {
            // A missing or unparseable total becomes 0, which keeps the tip hidden.
            int totalCount = StringParser.parseIntOr(activity.listResBody.pageInfo.totalCount, 0);

            // The tip appears only for 20 or more results and while the fragment is added, since
            // getResources below needs an attached fragment.
            if (totalCount >= 20 && isAdded()) {
                ArrayList cells = activity.hotelList;
                // Example: totalCount "35" and 20 loaded cells give text with 35 in place of '#'
                // and 20 in place of '*'. A null hotelList shows 0.
                text = "当前范围和条件下,共有#家酒店,展示前*家,".replace("#", activity.listResBody.pageInfo.totalCount)
                        .replace("*", cells == null ? "0" : "" + cells.size());
                int start;
                if (TextUtils.isEmpty(text)) {
                    start = 0;
                } else {
                    start = text.length();
                }

                // start marks where the appended link begins, just past the count sentence.
                if (start != 0) {
                    topTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    // LinkMovementMethod, set just above, lets the TextView deliver taps to the
                    // clickable span.
                    SpannableStringBuilder builder = new SpannableStringBuilder(text + "查看更多");
                    builder.clearSpans();
                    View.OnClickListener clickListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                ToastUtils.showToast("网络暂不可用", activity);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }

                            if (activity.isLoading) {
                                ToastUtils.showToast("正在加载更多酒店", activity);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }

                            // Further pages are requested only while currentPage is below
                            // totalPage; otherwise a no-more-hotels toast is shown.
                            if (activity.currentPage < activity.totalPage) {
                                ToastUtils.showToast("正在加载更多酒店", activity);
                                TrackManager.getInstance(activity).trackActivity(activity, "f_5014", TrackManager
                                        .joinArgs
                                                ("chakangengduo", activity.searchOptions.getCityId()));
                                // The flag is set and the page advanced before the request, so a
                                // second tap during loading is stopped by the isLoading check
                                // above.
                                activity.isLoading = true;
                                activity.currentPage++;
                                activity.requestHotelList(3, -1);
                            } else {
                                ToastUtils.showToast("抱歉，没有更多符合条件的酒店了", activity);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                    // 只对末尾的“查看更多”设置点击和颜色
                    ClickableLinkSpan linkSpan = new ClickableLinkSpan(text + "查看更多", clickListener);
                    // The range start to text.length() + 4 covers exactly the four characters of
                    // the appended "查看更多", so the click and both colours apply to that suffix
                    // alone.
                    builder.setSpan(linkSpan, start, text.length() + 4, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hotel_list_map_tip_top_text)), start, text.length() + 4, SpannedString
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.hotel_list_map_tip_top)), start, text.length() + 4, SpannedString
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(linkSpan, start, text.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    topTextView.setText(builder);
                } else {
                    topTextView.setText(text);
                }
                // Returns here so the tip stays visible; every other path falls through and hides
                // it.
                topTextView.setVisibility(View.VISIBLE);
                return;
            }
        }
        topTextView.setVisibility(View.GONE);
    }

    private void moveMapToCenter() {
        // Without both coordinates the tap does nothing; only lng and lat are set on the object
        // sent to the page's setCenter.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            IntlListMapObj mapCenter = new IntlListMapObj();
            mapCenter.lng = longitude;
            mapCenter.lat = latitude;
            webView.loadUrl("javascript:setCenter(" + jsonEncoder.toJson(mapCenter) + ")");
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the javascript: calls below and for the page to reach
        // jsClient.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Registered before loadUrl so the loaded page can see jsClient. The page drives the flow
        // by calling onMapLoadComplete and onHotelClick.
        webView.addJavascriptInterface(this, "jsClient");
        webView.loadUrl(HotelUtils.mapUrl);
        // The cover stays up until refreshMap queues CODE_HIDE_COVER after the data has been
        // pushed.
        setCoverVisible(true);
    }

    private void loadMapData() {
        // The whole list is sent even when empty. With no hotels, the map is moved to the supplied
        // centre and a no-hotel toast is shown.
        webView.loadUrl("javascript:setDataSource(" + jsonEncoder.toJson(mapObjects) + ")");

        if (CollectionUtils.isEmpty(mapObjects)) {
            moveMapToCenter();
            ToastUtils.showToast("没有找到一家酒店", activity);
        }
    }

    private void addPoiMarker() {
        // A named POI marker at the argument coordinates is added only for a city-centre or
        // business-centre search.
        if (isCityCenter || isBusinessCenter) {
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                IntlListMapObj park = new IntlListMapObj();
                park.title = centerName;
                park.lng = longitude;
                park.lat = latitude;
                webView.loadUrl("javascript:addPOIMarker(" + jsonEncoder.toJson(park) + ")");
            }
        }
    }

    private void addUserMarker() {
        // The user marker reuses the same coordinates and centerName, but is controlled by
        // isUserLocation alone.
        if (isUserLocation) {
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                IntlListMapObj park = new IntlListMapObj();
                park.title = centerName;
                park.lng = longitude;
                park.lat = latitude;
                webView.loadUrl("javascript:addUserMarker(" + jsonEncoder.toJson(park) + ")");
            }
        }
    }

    public void buildMapObjects() {
        // Rebuilt from scratch each time. The id is the position in hotelList, and
        // onHotelClick hands it back as the index for openHotelDetail.
        mapObjects = new ArrayList<>();
        if (!CollectionUtils.isEmpty(activity.hotelList)) {
            for (int i = 0; i < activity.hotelList.size(); i++) {
                // Every cell in hotelList must be a HotelListInternational; any other type makes
                // this cast throw.
                HotelListInternational cell = (HotelListInternational) activity.hotelList.get(i);
                IntlListMapObj obj = new IntlListMapObj();
                obj.id = String.valueOf(i);
                obj.title = cell.hotelName;
                // Each marker's price is formatted here, so an empty or zero lowestPrice shows the
                // no-quote text.
                obj.price = formatPrice(cell.lowestPrice);
                obj.lng = cell.longitude;
                obj.lat = cell.latitude;
                mapObjects.add(obj);
            }
        }
    }

    /**
     * Replaces the settings read in onCreate and rebuilds mapObjects, but sends nothing to the
     * page. The new data reaches the map only when refreshMap runs next.
     */
    public void readArguments(Bundle bundle) {
        centerName = bundle.getString("bundle_center_name");
        isCityCenter = bundle.getBoolean("bundle_is_city_center");
        isBusinessCenter = bundle.getBoolean("bundle_is_business_center");
        isUserLocation = bundle.getBoolean("bundle_is_user_location");
        isShowUserLocation = bundle.getBoolean("bundle_is_show_user_location");
        longitude = bundle.getString("bundle_longitude");
        latitude = bundle.getString("bundle_latitude");
        buildMapObjects();
    }

    /**
     * Order of the calls: the data source is set before the markers and the tip, and the cover
     * hides last. It assumes the page has loaded and buildMapObjects has already run.
     */
    public void refreshMap() {
        loadMapData();
        addPoiMarker();
        addUserMarker();
        updateTopTip();
        // The 500 ms delay leaves the map visible under the cover while the page draws the new
        // markers, then CODE_HIDE_COVER removes it.
        handler.sendEmptyMessageDelayed(CODE_HIDE_COVER, 500);
    }
}
