/*
 * Carries the result and context of one map-mode hotel list request: the request kind, paging
 * counts, returned hotels, current and previous filter selections, sort and center info, the
 * search condition and the raw response. Paired fields such as selectedMap and lastSelectedMap, or
 * chosenNumMap and lastChosenNumMap, keep the current and prior state side by side so a receiver
 * can compare or restore them.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.support.v4.util.ArrayMap;

import com.qualerel.go.project.hotel.entity.resbody.GetHotelListByLonlatResBody;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MapDataEvent {
    public int requestType;//1:直接请求。2：刷新。3：翻页
    public int totalPage;
    public int curPage;
    public int totalCount;
    public ArrayList<HotelListItemObject> mapList;
    public HashMap<String, String> selectedMap;//筛选的 标签
    public HashMap<String, String> lastSelectedMap;//筛选的 标签
    public HashMap<String, Boolean> userClick;//是否用户点击
    public HashMap<String, String> chosenNumMap;//传入POI数量
    public HashMap<String, String> lastChosenNumMap;
    public String starPosition;
    public RequestInfo requestInfo;
    public boolean isBizError;
    public JsonResponse jsonResponse;
    public String lastChooseSortType;
    public String uuid;
    public String centerType;
    public boolean isLongMode;
    public String lastSuccessFilterConditions;
    public int priceLeftIndex, priceRightIndex;
    public GetHotelListByLonlatResBody.CenterInfo centerInfo;
    public SearchCondition searchCondition;// 搜索条件
    public ArrayMap<String, String> mSecondFilterSelected;

    public String mIsPOI;
    public GetHotelListByLonlatResBody getHotelListByLonlatResBody;
}
