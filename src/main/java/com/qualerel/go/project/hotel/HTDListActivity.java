/*
 * Hotel list screen that keeps the search state and loaded results in public fields that its
 * filter bar, list and map fragments read directly. onCreate reads the condition and filter
 * indexes from the intent and installs the filter bar and the list. requestHotelList then fetches
 * one page at a time and passes each result to onListLoaded, which appends it and refreshes every
 * fragment. showMap and showList swap the content slot between list and map, and a request
 * sequence number drops responses that a newer request has replaced.
 */
package com.qualerel.go.project.hotel;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.HotelListCell;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetDocumentInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListByLonlatResBody;
import com.qualerel.go.project.hotel.fragment.list.HTDTopFilterFragment;
import com.qualerel.go.project.hotel.fragment.list.HotelListFragment;
import com.qualerel.go.project.hotel.fragment.list.HotelMapFragment;
import com.qualerel.go.project.hotel.query.LonlatRequestBuilder;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.widget.HotelListTehuiSearchBarWidget;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 国内酒店列表：顶部筛选（HTDTopFilterFragment）+ 列表（HotelListFragment）/地图（HotelMapFragment）。
 * 查询条件 searchParam 由 "data"（SearchCondition）传入，按页请求 getnewhotellistbylonlat，结果放在
 * listResBody / hotelCells / hotelList 中交给各 fragment 显示。
 */
public class HTDListActivity extends BaseActivity {

    /** 当前查询条件 */
    public SearchCondition searchParam;
    /** 最近一页的响应，请求失败时为 null */
    public GetHotelListByLonlatResBody listResBody;
    /** 列表单元（酒店及插入的推荐行） */
    public ArrayList<HotelListCell> hotelCells = new ArrayList<>();
    /** 已加载的酒店（地图卡片用） */
    public ArrayList<HotelListItemObject> hotelList = new ArrayList<>();

    /**
     * The page to request next; on page 1, requestHotelList clears earlier results before it
     * sends.
     */
    public int pageIndex = 1;
    /**
     * Parsed from the last response's pageInfo, and left unchanged when that value is missing or
     * not a number.
     */
    public int totalPage;
    public int priceLeftIndex;
    /** -1 表示未设置，由筛选栏取最后一档 */
    public int priceRightIndex = -1;
    public String starIndexes;

    public boolean isHourRoom;
    public boolean isLocated;
    public boolean isNearbyMode;
    public boolean isCurrentLocation;
    public boolean isMapPointSearch;
    public boolean isLoading;
    public boolean isLoadingMore;
    public boolean suppressListHints;
    public boolean filterChanged;
    public boolean cityChanged;
    public boolean specialKeywordSource;

    /** 热卖酒店、推荐标签插入的页和位置，0 表示不插入 */
    public int hotSuperPosition;
    public int hotSuperPage = 1;
    public int recommendTagPosition;
    public int recommendTagPage = 1;

    public ArrayList<GetDocumentInfoResBody.LoadingWord> loadingTips;
    public ArrayList<GetDocumentInfoResBody.LoadingWord> slidingWords;
    public ArrayList<HotelListItemObject> yanxuanItems;
    public String traceKey;
    /**
     * A random id made once per instance, which onCreate also copies into traceKey.
     */
    public final String uuid = UUID.randomUUID().toString();
    public HotelCityStore cityDao;

    private String refer;
    private String originKeyword;
    private int listTopOffset;
    private boolean animating;
    private boolean mapShowing;
    /**
     * The key that sendRequest returns for the request in flight; it is used to cancel that
     * request when a new page is asked for.
     */
    private String requestKey;
    /** 每次请求加一；已被新请求取代的响应（取消前已送达）不再显示 */
    private int requestSeq;

    private HTDTopFilterFragment filterBar;
    private HotelListFragment listFragment;
    private HotelMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htd_list_activity);
        // A missing extras bundle becomes an empty one, so the reads below fall back to their
        // defaults instead of failing; a missing "data" condition is replaced with an empty
        // SearchCondition.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        searchParam = (SearchCondition) extras.getSerializable("data");
        if (searchParam == null) {
            searchParam = new SearchCondition();
        }
        refer = extras.getString("refer");
        priceLeftIndex = extras.getInt("priceLeftIndex", 0);
        priceRightIndex = extras.getInt("priceRightIndex", -1);
        isLocated = extras.getBoolean("location", false);
        starIndexes = extras.getString("starPosition");
        // Both word lists stay null when the extras carry none.
        loadingTips = (ArrayList<GetDocumentInfoResBody.LoadingWord>) extras.getSerializable("loadingWord");
        slidingWords = (ArrayList<GetDocumentInfoResBody.LoadingWord>) extras.getSerializable("slidingWord");
        traceKey = uuid;
        cityDao = new HotelCityStore(DatabaseManager.getDaoSession().getHotelCityDao());

        filterBar = new HTDTopFilterFragment();
        listFragment = new HotelListFragment();
        // The filter bar and the list go into their slots in one transaction; the map fragment is
        // made only later, by showMap.
        getFragmentManager().beginTransaction()
                .replace(R.id.htd_list_top, filterBar)
                .replace(R.id.htd_list_content, listFragment)
                .commit();
    }

    public HTDTopFilterFragment getFilterBar() {
        return filterBar;
    }

    public HotelListFragment getListFragment() {
        return listFragment;
    }

    /**
     * Reads through filterBar.actionBarWidget, so it needs the filter bar to have that widget set.
     */
    public HotelListTehuiSearchBarWidget getSearchBar() {
        return filterBar.actionBarWidget.getSearchBar();
    }

    /**
     * 按当前条件请求第 pageIndex 页；第 1 页先清空已有结果
     */
    public void requestHotelList() {
        if (pageIndex == 1) {
            resetList();
        }
        // Cancels the earlier page request, so two loads do not append into the same lists.
        if (!TextUtils.isEmpty(requestKey)) {
            cancelRequest(requestKey);
        }
        isLoading = true;
        isLoadingMore = pageIndex > 1;
        // Taken after the cancel, so a response that still arrives for an older request sees a
        // different seq and is dropped; for example, page 2 is sent with seq 3, a filter change
        // then sends page 1 with seq 4, and page 2's late success compares 3 with 4 and returns.
        final int seq = ++requestSeq;
        GetHotelListByLonlatReqBody reqBody = LonlatRequestBuilder.buildLonlatRequest(pageIndex, refer, this, searchParam);
        requestKey = sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_NEW_LIST), reqBody,
                GetHotelListByLonlatResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (seq != requestSeq) {
                    return;
                }
                // Business errors pass null here, so the views refresh with an empty listResBody
                // instead of showing an error message.
                onListLoaded((GetHotelListByLonlatResBody) jsonResponse.getPreParseResponseBody());
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (seq != requestSeq) {
                    return;
                }
                onListLoaded(null);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // Network errors and cancels only clear the loading flags; errors also go to the
                // list fragment, which gets null in place of a response.
                isLoading = false;
                isLoadingMore = false;
                if (listFragment != null) {
                    listFragment.showError(null, errorInfo);
                }
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                isLoading = false;
                isLoadingMore = false;
            }
        });
    }

    private void onListLoaded(GetHotelListByLonlatResBody resBody) {
        isLoading = false;
        isLoadingMore = false;
        listResBody = resBody;
        if (resBody != null) {
            if (resBody.hotelList != null) {
                // Each page is appended to both lists, so they grow together page by page until
                // resetList clears them.
                hotelCells.addAll(resBody.hotelList);
                hotelList.addAll(resBody.hotelList);
            }
            if (resBody.pageInfo != null) {
                // For example, a totalPage of "5" gives 5, while null or "abc" keeps the earlier
                // count.
                totalPage = StringParser.parseIntOr(resBody.pageInfo.totalPage, totalPage);
            }
        }
        // The views refresh even after a failed load, and only after listResBody and the lists are
        // updated, so the fragments read the new state.
        if (listFragment != null) {
            listFragment.refreshList(false);
        }
        if (filterBar != null) {
            filterBar.refreshAll();
        }
        // The map redraws only while it is showing; its first argument is true on page 1, when the
        // results were replaced rather than extended.
        if (mapShowing && mapFragment != null) {
            mapFragment.refresh(pageIndex == 1, false);
        }
    }

    /**
     * Also rewinds pageIndex to 1, so calling it before requestHotelList starts a fresh search.
     */
    public void resetList() {
        pageIndex = 1;
        hotelCells.clear();
        hotelList.clear();
    }

    public void showMap() {
        // Made once and then reused, so later showMap calls go back to the same map fragment.
        if (mapFragment == null) {
            mapFragment = new HotelMapFragment();
        }
        switchContent(mapFragment);
        setMapShowing(true);
    }

    public void showList() {
        switchContent(listFragment);
        setMapShowing(false);
    }

    /**
     * Replaces whatever fragment is in the content slot; the filter bar in the top slot stays.
     */
    private void switchContent(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.htd_list_content, fragment);
        transaction.commit();
    }

    /**
     * Sets the flag that onListLoaded checks before refreshing the map, and switches the filter
     * bar's map/list toggle to match.
     */
    public void setMapShowing(boolean showing) {
        mapShowing = showing;
        if (filterBar != null) {
            filterBar.updateMapListToggle(showing);
        }
    }

    public void trackEvent(String label) {
        TrackManager.getInstance(this).trackActivity(this, "f_1036", label);
    }

    public void setOriginKeyword(String originKeyword) {
        this.originKeyword = originKeyword;
    }

    public void setListTopOffset(int listTopOffset) {
        this.listTopOffset = listTopOffset;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
