/*
 * Shows international hotel search results. onCreate reads the entry condition from the intent,
 * copies it into a SearchCondition, adds InternationalHotelListFragment and sends the first page
 * request. HotelListRequester then calls onListSuccess, onListBizError, onListError or
 * onListCanceled with the requestId it was given, and only the reply that matches lastRequestId
 * updates hotelList, the paging counters and the fragment. Removing a selected condition or
 * picking a search object edits searchOptions in place and asks for page 1 again. The map is a
 * second fragment stacked over the list, and the many public fields are state that the fragments
 * and filter widgets read and write.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.adapter.BusinessCirclePagerAdapter;
import com.qualerel.go.project.hotel.adapter.HotelListAdapter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.obj.HotelFilterCondition;
import com.qualerel.go.project.hotel.entity.obj.HotelListCell;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.HotelThirdSearchObject;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.entity.obj.LiveInfo;
import com.qualerel.go.project.hotel.entity.obj.SortValue;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelSearchTypeReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListInternationalResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchTypeResBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalBusinessCircleResBody;
import com.qualerel.go.project.hotel.fragment.international.InternationalHotelListFragment;
import com.qualerel.go.project.hotel.fragment.international.InternationalHotelMapFragment;
import com.qualerel.go.project.hotel.query.HotelListRequester;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.store.InternationalHotelCityStore;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

/**
 * 国际酒店列表：首页（HotelHomeInternationalManager）与 InternationalHotelListManualTarget
 * 以 "data"（InternationalHotelSearchCondition）、"extra_live_info"、"extra_time_offset_id" 打开。
 * 列表由 InternationalHotelListFragment 显示，gethotellist 经 HotelListRequester 分页请求，
 * 商圈（getbusinessintroduced）由列表页加载后在顶部以 BusinessCirclePagerAdapter 显示。
 * 共用筛选控件（ExpandTabView、HotelFilterLayout、HotelLocationAreaView）的回调也在这里。
 */
public class InternationalHotelListActivity extends BaseActivity implements HotelListAdapter.HotelSearchListener,
        HotelListAdapter.FilterConditionListener {

    /** 入口传入的查询条件 */
    public InternationalHotelSearchCondition searchData;
    /** 列表页与请求使用的查询条件 */
    public SearchCondition searchOptions;
    /**
     * Occupancy taken from the entry intent and passed unchanged to every HotelListRequester.
     */
    public LiveInfo liveInfo;
    /**
     * Raw extra_time_offset_id value, or null when the intent does not carry it.
     */
    public String timeOffset;
    /**
     * Looked up in the local city table only when the entry cityId is non-empty. It stays null
     * otherwise, or when the city is not stored.
     */
    public InternationalHotelCity selectedCity;

    /** 筛选弹窗确认的条件 */
    public ArrayMap<String, String> selectedFilters;
    /**
     * locationOption and metroTag exclude each other: applyLocationOption clears metroTag and
     * applyMetroTag clears locationOption, while distance always follows the latest call.
     */
    public FilterOption locationOption;
    public GetHotelSearchTypeResBody.TagInfo metroTag;
    public String distance;

    /**
     * Hotels accumulated across loaded pages. It is cleared whenever a page-1 reply or a page-1
     * business error arrives.
     */
    public ArrayList<HotelListCell> hotelList = new ArrayList<HotelListCell>();
    /**
     * The latest accepted list response body, which is null when the reply has no preparsed body.
     */
    public GetHotelListInternationalResBody listResBody;
    /**
     * Replaced only when a reply carries filterList, so an earlier list survives replies that lack
     * one.
     */
    public ArrayList<GetHotelListInternationalResBody.SecondFilterObject> secondFilterList;
    public ArrayList<FilterItem> filterItems;
    /** 星级名称与 id（列表的已选条件与筛选标签用） */
    public String[] filterOptions;
    /**
     * The entry classIds split on commas, so "3,5" gives {"3","5"}. It is never null after
     * onCreate.
     */
    public String[] sortOptions;
    /**
     * Low and high price joined by a comma, built by buildPriceRange and emptied when the price
     * condition is removed.
     */
    public String priceRange;
    public String districtId;
    public String sortType;
    public String keyword;
    /**
     * The 1-based page of the last request. The load-more path raises it before calling
     * requestHotelList(3, ...), and the error callbacks step it back.
     */
    public int currentPage = 1;
    /**
     * Parsed from the pageInfo strings through StringParser and left unchanged when a reply has no
     * pageInfo.
     */
    public int totalPage;
    public int totalCount;
    /**
     * True from requestHotelList until the callback for the current request id arrives.
     */
    public boolean isLoading;
    public boolean isNoResult;
    public boolean hideAnchor;
    /** 入住日期文案（地图打开详情时带上） */
    public String checkInText;
    /** 地图页是否还在加载（遮罩显示中） */
    public boolean isMapLoading;

    /** 商圈："-1" 请求中，"0" 失败，"1" 成功 */
    public String businessCircleState = "-1";
    public InternationalBusinessCircleResBody businessCircleResBody;
    public String mapUrl;
    public String isShowTopCell;

    public View headerLayout;
    public TextView keywordView;
    private ViewPager businessCirclePager;
    private InternationalHotelListFragment listFragment;
    /**
     * Id of the newest request. Replies carrying any other id are dropped by every callback.
     */
    private int lastRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hti_list_activity);
        // A missing extra gives an empty condition, so the field reads below never run into a null
        // searchData.
        searchData = (InternationalHotelSearchCondition) getIntent().getSerializableExtra("data");
        if (searchData == null) {
            searchData = new InternationalHotelSearchCondition();
        }
        liveInfo = (LiveInfo) getIntent().getSerializableExtra("extra_live_info");
        timeOffset = getIntent().getStringExtra("extra_time_offset_id");
        // searchOptions is a separate object. Later filter edits change it and leave searchData as
        // the entry snapshot.
        searchOptions = buildSearchOptions(searchData);
        keyword = searchData.keyWord;
        sortType = searchData.sortType;
        priceRange = buildPriceRange(searchData.priceLow, searchData.priceMax);
        // filterOptions is filled from classNames and sortOptions from classIds.
        filterOptions = splitOrEmpty(searchData.classNames);
        sortOptions = splitOrEmpty(searchData.classIds);
        if (!TextUtils.isEmpty(searchData.cityId)) {
            selectedCity = new InternationalHotelCityStore(DatabaseManager.getDaoSession().getInternationalHotelCityDao())
                    .findByCityId(searchData.cityId);
        }

        headerLayout = findViewById(R.id.hti_list_header);
        keywordView = (TextView) findViewById(R.id.tv_hti_keyword);
        // Shows the typed keyword, otherwise the search tag's name, otherwise an empty string.
        keywordView.setText(TextUtils.isEmpty(keyword) ? (searchData.searchTag == null ? "" : searchData.searchTag.tagName) : keyword);
        businessCirclePager = (ViewPager) findViewById(R.id.vp_business_circle);
        checkInText = searchData.comeDate;
        findViewById(R.id.tv_hti_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMap();
            }
        });

        listFragment = new InternationalHotelListFragment();
        getFragmentManager().beginTransaction().add(R.id.fl_hti_list, listFragment).commit();
        // executePendingTransactions runs the add at once instead of on a later pass, so
        // listFragment is attached before the first request goes out.
        getFragmentManager().executePendingTransactions();
        // Type 1 with id -1 takes the next request id, which makes this initial request the
        // current one.
        requestHotelList(1, -1);
    }

    /**
     * Returns an empty array rather than null for null or empty input, so callers can loop without
     * checks. For example "3,5" gives {"3","5"}.
     */
    private static String[] splitOrEmpty(String value) {
        return TextUtils.isEmpty(value) ? new String[0] : value.split(",");
    }

    /**
     * Joins the two ends with a comma and turns a missing end into an empty string, so ("100",
     * null) gives "100,". When both are empty the result is "".
     */
    private static String buildPriceRange(String low, String max) {
        if (TextUtils.isEmpty(low) && TextUtils.isEmpty(max)) {
            return "";
        }
        return (low == null ? "" : low) + "," + (max == null ? "" : max);
    }

    /**
     * 入口条件转为请求条件（HotelListRequester、已选条件都读 SearchCondition）
     */
    private static SearchCondition buildSearchOptions(InternationalHotelSearchCondition data) {
        SearchCondition condition = new SearchCondition();
        condition.setCityId(data.cityId);
        condition.setComeDate(data.comeDate);
        condition.setLeaveDate(data.leaveDate);
        condition.setComeCalendar(data.comeCalendar);
        condition.setLeaveCalendar(data.leaveCalendar);
        condition.setKeyWord(data.keyWord);
        // A null sort type, null prices and null filterConditions become "", so the request never
        // carries null for them. The other fields are copied as they are.
        condition.setSortType(data.sortType == null ? "" : data.sortType);
        condition.setClassIds(data.classIds);
        condition.setEstIds(data.estIds);
        condition.setLatitude(data.latitude);
        condition.setLongitude(data.longitude);
        condition.classNames = data.classNames;
        condition.priceLow = data.priceLow == null ? "" : data.priceLow;
        condition.priceMax = data.priceMax == null ? "" : data.priceMax;
        condition.chainIds = data.chainIds;
        condition.filterConditions = data.filterConditions == null ? "" : data.filterConditions;
        // KeyOptions is attached only when the tag has a type id. Without it the condition carries
        // no tag, and showMap centres on the city.
        if (data.searchTag != null && !TextUtils.isEmpty(data.searchTag.tagTypeId)) {
            KeyOptions keyOptions = new KeyOptions();
            keyOptions.cityId = data.cityId;
            keyOptions.tagType = data.searchTag.tagTypeId;
            keyOptions.tagId = data.searchTag.tagId;
            keyOptions.tagName = data.searchTag.tagName;
            keyOptions.lat = data.searchTag.tagLat;
            keyOptions.lng = data.searchTag.tagLon;
            keyOptions.landMarkRadius = data.searchTag.landMarkRadius;
            condition.setKeyOptions(keyOptions);
        }
        return condition;
    }

    /**
     * 请求列表：1 首次，2 条件改变，3 加载下一页（currentPage 已加一）；requestId 小于 0 时取新的序号，
     * 只有最新一次请求的返回会被显示
     */
    public void requestHotelList(int requestType, int requestId) {
        // Every request except load-more restarts at page 1, so its success clears hotelList
        // before adding.
        if (requestType != 3) {
            currentPage = 1;
        }
        // With lastRequestId 4, requestHotelList(2, -1) sends id 5, and a late reply still tagged
        // 4 is then ignored.
        lastRequestId = requestId < 0 ? lastRequestId + 1 : requestId;
        isLoading = true;
        new HotelListRequester(this, searchOptions, requestType, liveInfo, lastRequestId).requestPage(currentPage);
    }

    public void onListSuccess(JsonResponse response, int requestType, int requestId, boolean fromList) {
        // This is a reply from a superseded request. Dropping it keeps hotels for an older
        // condition out of the list.
        if (requestId != lastRequestId) {
            return;
        }
        isLoading = false;
        GetHotelListInternationalResBody body = (GetHotelListInternationalResBody) response.getPreParseResponseBody();
        listResBody = body;
        // Page 1 replaces the list, and later pages append to it.
        if (currentPage == 1) {
            hotelList.clear();
        }
        // A null body counts as an empty page. A body with a null hotelList appends nothing, but
        // null is still passed on to handleListResponse.
        ArrayList<HotelListInternational> hotels = body == null ? new ArrayList<HotelListInternational>() : body.hotelList;
        if (hotels != null) {
            hotelList.addAll(hotels);
        }
        if (body != null && body.pageInfo != null) {
            totalPage = StringParser.parseIntValue(body.pageInfo.totalPage);
            totalCount = StringParser.parseIntValue(body.pageInfo.totalCount);
        }
        if (body != null && body.filterList != null) {
            secondFilterList = body.filterList;
        }
        // The fragment receives only this page's hotels, while hotelList holds the running total.
        listFragment.handleListResponse(response, hotels);
        // refreshList gets true only for load-more, and the hotel count is shown only for first
        // loads and changed-condition loads.
        listFragment.refreshList(requestType == 3);
        listFragment.showList(true);
        if (requestType != 3) {
            listFragment.showHotelCount();
        }
    }

    public void onListBizError(JsonResponse response, RequestInfo info, int requestType, int requestId, boolean fromList) {
        if (requestId != lastRequestId) {
            return;
        }
        isLoading = false;
        // A business error on page 1 empties the list. On a later page it steps currentPage back
        // so the same page is requested again, so a failed page 3 leaves currentPage at 2.
        if (currentPage == 1) {
            hotelList.clear();
        } else {
            currentPage--;
        }
        // Passes the same flag that a load-more success passes.
        listFragment.refreshList(true);
    }

    public void onListError(ErrorInfo errorInfo, RequestInfo info, int requestType, int requestId, boolean fromList) {
        if (requestId != lastRequestId) {
            return;
        }
        isLoading = false;
        // Network errors keep the current list and roll back the page counter only for load-more.
        // Page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        HotelUtils.showErrorToast(errorInfo, this);
    }

    public void onListCanceled(CancelInfo cancelInfo, int requestType, int requestId, boolean fromList) {
        // Cancellation only ends the loading flag. The page counter is not rolled back here.
        if (requestId == lastRequestId) {
            isLoading = false;
        }
    }

    /**
     * 地图（InternationalHotelMapFragment，网页地图 HotelUtils.mapUrl），返回时回到列表
     */
    public void showMap() {
        Bundle args = new Bundle();
        // With a KeyOptions the map centres on the tag's name and coordinates. Without one it is
        // flagged to centre on the city.
        if (searchOptions.getKeyOptions() != null) {
            args.putString("bundle_center_name", searchOptions.getKeyOptions().tagName);
            args.putString("bundle_longitude", searchOptions.getKeyOptions().lng);
            args.putString("bundle_latitude", searchOptions.getKeyOptions().lat);
            args.putBoolean("bundle_is_business_center", true);
        } else {
            args.putBoolean("bundle_is_city_center", true);
        }
        InternationalHotelMapFragment mapFragment = new InternationalHotelMapFragment();
        mapFragment.setArguments(args);
        // The map is added over the list in the same container and pushed on the back stack as
        // "map", so Back removes the map and the list underneath is still in place.
        getFragmentManager().beginTransaction().add(R.id.fl_hti_list, mapFragment).addToBackStack("map").commit();
    }

    public void setMapVisible(boolean loading) {
        isMapLoading = loading;
    }

    /**
     * 从地图回到列表时刷新
     */
    public void refreshHotelList() {
        // Redraws from the existing hotelList and sends no request.
        listFragment.refreshList(true);
    }

    /**
     * 商圈加载完成：顶部显示商圈卡片，并刷新列表头
     */
    public void onBusinessCircleLoaded() {
        // Hides the pager when the body is missing or its businessInfoList is empty, and leaves
        // the list header untouched in that case.
        if (businessCircleResBody == null || CollectionUtils.isEmpty(businessCircleResBody.businessInfoList)) {
            businessCirclePager.setVisibility(View.GONE);
            return;
        }
        businessCirclePager.setAdapter(new BusinessCirclePagerAdapter(this, businessCircleResBody.businessInfoList, false,
                searchOptions.getCityId()));
        businessCirclePager.setVisibility(View.VISIBLE);
        // The header row is refreshed only after the pager has its adapter.
        listFragment.refreshBusinessCell();
    }

    /**
     * 无结果头部的"去看看"：打开商圈中的第一个
     */
    public void onBottomAction() {
        // Moves only when an adapter with at least one card is set, and onBusinessCircleLoaded is
        // what sets it.
        if (businessCirclePager.getAdapter() != null && businessCirclePager.getAdapter().getCount() > 0) {
            businessCirclePager.setCurrentItem(0);
        }
    }

    /**
     * 无结果推荐的城市/关键词
     */
    public void showRecommendHotels(ArrayList<GetHotelListInternationalResBody.RcmdListObj> list) {
        // hideAnchor becomes true exactly when the recommendation list has entries.
        hideAnchor = !CollectionUtils.isEmpty(list);
    }

    @Override
    public void onFilterChanged(SortValue sort, HotelFilterCondition condition) {
        applyFilterCondition(sort, condition);
    }

    /**
     * 去掉一个已选条件后重新查询
     */
    public void applyFilterCondition(SortValue sort, HotelFilterCondition condition) {
        // Each branch clears only the part of searchOptions that belongs to that condition type.
        // Any type not matched clears filterConditions.
        if (sort == SortValue.SORT_PRICE) {
            searchOptions.priceLow = "";
            searchOptions.priceMax = "";
            priceRange = "";
        } else if (sort == SortValue.SORT_STAR) {
            // Keeps every id except condition.id, so "3,4,5" minus "4" gives "3,5". A null
            // condition keeps all ids.
            ArrayList<String> ids = new ArrayList<String>();
            for (String id : splitOrEmpty(searchOptions.getClassIds())) {
                if (condition == null || !TextUtils.equals(id, condition.id)) {
                    ids.add(id);
                }
            }
            // Writes back the joined ids, or "" when none remain.
            searchOptions.setClassIds(TextUtils.join(",", ids));
        } else if (sort == SortValue.SORT_SEARCH_BAR) {
            searchOptions.setKeyWord("");
            searchOptions.setKeyOptions(null);
            keyword = "";
            // Clears both the stored keyword and the header text and drops any tag, so the next
            // query carries neither a keyword nor a tag.
            keywordView.setText("");
        } else if (sort == SortValue.SORT_LOCATION || sort == SortValue.SORT_RANGE) {
            // Removing a location or a range both drop the KeyOptions, which is what carries the
            // tag's coordinates and radius.
            searchOptions.setKeyOptions(null);
        } else {
            searchOptions.filterConditions = "";
        }
        // Type 2 resets to page 1 and takes a fresh request id.
        requestHotelList(2, -1);
    }

    @Override
    public void onSearchObjectSelected(HotelThirdSearchObject searchObject) {
        // Replaces any earlier KeyOptions. No coordinates are set here, so only city, type, id and
        // name go with the next request.
        KeyOptions keyOptions = new KeyOptions();
        keyOptions.cityId = searchOptions.getCityId();
        keyOptions.tagType = searchObject.tagType;
        keyOptions.tagId = searchObject.tagId;
        keyOptions.tagName = searchObject.poiTypeName;
        searchOptions.setKeyOptions(keyOptions);
        requestHotelList(2, -1);
    }

    /**
     * 入住信息（HotelListRequester 按 LiveInfo 填请求），儿童年龄以逗号分隔
     */
    public static LiveInfo buildLiveInfo(String roomNum, String adultNum, String childNum, ArrayList<String> childAges) {
        LiveInfo liveInfo = new LiveInfo();
        liveInfo.roomCount = roomNum;
        liveInfo.adultCount = adultNum;
        liveInfo.childrenCount = childNum;
        // Ages ["5","8"] become "5,8", and a null list gives "" rather than null.
        liveInfo.childrenAge = childAges == null ? "" : TextUtils.join(",", childAges);
        return liveInfo;
    }

    public void onLocationAreaPopupShow() {
    }

    public void onPriceStarPopupShow() {
    }

    public void onFilterPopupShow() {
    }

    public void onFilterConfirmed(ArrayMap<String, String> filters) {
        selectedFilters = filters;
    }

    public void applyLocationOption(FilterOption option, String distance) {
        locationOption = option;
        metroTag = null;
        this.distance = distance;
    }

    public void applyMetroTag(GetHotelSearchTypeResBody.TagInfo tagInfo, String distance) {
        metroTag = tagInfo;
        locationOption = null;
        this.distance = distance;
    }

    /**
     * 地铁线路/站点标签（hotelsearchtype）
     */
    public void requestMetroFilters(HotelResponseHandler handler) {
        GetHotelSearchTypeReqBody reqBody = new GetHotelSearchTypeReqBody();
        // Uses the entry city from searchData, not from searchOptions, and hands the reply
        // straight to the caller's handler.
        reqBody.cityId = searchData.cityId;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_SEARCH_TYPE), reqBody,
                GetHotelSearchTypeResBody.class), handler);
    }
}
