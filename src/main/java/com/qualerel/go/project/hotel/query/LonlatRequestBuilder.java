/*
 * Assembles the body for a hotel-list-by-coordinates query from a SearchCondition, the account,
 * the tracking session and the last located place. It copies the search and filter fields. It then
 * fills a two-entry hotelCityInfoList: first the searched city with type "0", then the located
 * place with type "1". When the district id is "11" and no stored city matches the location, it
 * clears the city fields. It also empties searchKeyword on the passed condition after copying it,
 * so the caller's object changes.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.LogUtils;

import java.util.ArrayList;

public class LonlatRequestBuilder {

    /**
     * The first page is page index 1 with an empty refer.
     */
    public static GetHotelListByLonlatReqBody buildFirstPageRequest(BaseActivity activity, SearchCondition hotelSearchCondition) {
        return buildLonlatRequest(1, "", activity, hotelSearchCondition);
    }

    public static GetHotelListByLonlatReqBody buildLonlatRequest(int pageIndex, String refer, BaseActivity activity, SearchCondition hotelSearchCondition) {
        // 查询当前定位所在的城市
        HotelCityStore dao = new HotelCityStore(DatabaseManager.getDaoSession().getHotelCityDao());

        // This lookup runs before the argument check. Its result is only used in the two district
        // "11" checks further down.
        HotelCity hotelCity = dao.findCity(LocationManager.getLastPlace().getCityId(), "",LocationManager.getLastPlace().getDistrictId());

        GetHotelListByLonlatReqBody requestBody = new GetHotelListByLonlatReqBody();

        // With a null activity or condition, a blank body is returned instead of null, so the
        // caller always gets an object, possibly with unset fields.
        if (activity == null || hotelSearchCondition == null) {
            LogUtils.error("error","baseActivity和hotelSearchCondition不能为空");
            return requestBody;
        }

        requestBody.refer = refer;
        requestBody.appKey = "1";

        requestBody.sessionCount = String.valueOf(TrackManager.getInstance(activity).getQueueSize());
        requestBody.sessionID = TrackManager.getInstance(activity).getSessionKey();

        requestBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
        requestBody.cs = "2";
        requestBody.comeDate = hotelSearchCondition.getComeDate();
        requestBody.leaveDate = hotelSearchCondition.getLeaveDate();
        requestBody.cityId = hotelSearchCondition.getCityId();

        //当cType值为空时，调用接口判断cType的值
        requestBody.ctype = hotelSearchCondition.getDistrictId();
        // The cached lookup runs only when the district id is blank and a city id exists; if both
        // are blank, ctype stays blank.
        if (TextUtils.isEmpty(requestBody.ctype) && !TextUtils.isEmpty(requestBody.cityId)) {
            requestBody.ctype = FilterUtils.queryCachedValue(activity, requestBody.cityId);
        }
        requestBody.smallcityid = hotelSearchCondition.getBrandId();
        // When there is no brand id, smallcityid falls back to the city id.
        if (TextUtils.isEmpty(requestBody.smallcityid)) {
            requestBody.smallcityid = hotelSearchCondition.getCityId();
        }

        GetHotelListByLonlatReqBody.FirstFilterInfo filterInfo = new GetHotelListByLonlatReqBody.FirstFilterInfo();
        filterInfo.seatFilter = hotelSearchCondition.locationTag;
        filterInfo.distance = hotelSearchCondition.selectedFilter;
        filterInfo.sortFilter = hotelSearchCondition.selectedSort;
        filterInfo.starFilter = hotelSearchCondition.filterList;
        filterInfo.topFilters = hotelSearchCondition.filterItems;

        requestBody.firstFilters = filterInfo;
        //添加filterScope
        if (!TextUtils.isEmpty(hotelSearchCondition.searchKeyword)) {
            requestBody.expandSearchScope = hotelSearchCondition.searchKeyword;
            // The keyword is used once. After it is copied, it is cleared on the condition, so a
            // later call, such as the next page, does not send expandSearchScope again.
            hotelSearchCondition.searchKeyword = "";
        }
        // When subFilters is null or empty, subFilterList is left as it is on a new body.
        if (!CollectionUtils.isEmpty(hotelSearchCondition.subFilters)) {

            requestBody.subFilterList = hotelSearchCondition.subFilters;
        }

        requestBody.page = String.valueOf(pageIndex);
        // Page size is fixed at 20; only the page index changes between calls.
        requestBody.pageSize = String.valueOf(20);
        requestBody.keyword = hotelSearchCondition.getKeyWord();
        requestBody.filteFullRoom = hotelSearchCondition.getSearchType();
        requestBody.sortType = hotelSearchCondition.getSortType();
        requestBody.estIds = hotelSearchCondition.getEstIds();
        requestBody.UserHKDollor = "1";

        requestBody.priceLow = hotelSearchCondition.priceLow;
        requestBody.priceMax = hotelSearchCondition.priceMax;
        requestBody.instant = hotelSearchCondition.tagId;
        requestBody.isSecFilterFindNearBy = hotelSearchCondition.priceIndex;
        requestBody.hotelSearchTagName = hotelSearchCondition.sortIndex;
        requestBody.roomFilterIds = hotelSearchCondition.getRateCode();
        requestBody.paymentType = hotelSearchCondition.getRatingCode();
        requestBody.isCheapHotelChain = hotelSearchCondition.starLevel;
        requestBody.searchTrace = hotelSearchCondition.getSearchTraces();
        requestBody.isRedEnvelopeHotel = hotelSearchCondition.facilityIndex;
        requestBody.featureHotelType = hotelSearchCondition.distanceIndex;
        requestBody.isHourRoomHotel = hotelSearchCondition.sortCode;
        requestBody.hotelZX = hotelSearchCondition.getStarLevelFilter();
        requestBody.airportCode = hotelSearchCondition.roomType;
        requestBody.cCode = hotelSearchCondition.payment;

        // buryMap is turned into a JSON string with Gson, and only when it exists.
        if (null != hotelSearchCondition.buryMap) {
            requestBody.buryData = JsonUtils.getInstance().getGson().toJson(hotelSearchCondition.buryMap);
        }


        //构造当前城市的cityinfo
        GetHotelListByLonlatReqBody.HotelCityInfo hotelCityInfo_cType = new GetHotelListByLonlatReqBody.HotelCityInfo();
        hotelCityInfo_cType.cityid = hotelSearchCondition.getCityId();
        hotelCityInfo_cType.ctype = hotelSearchCondition.getDistrictId();
        // This compares the resolved requestBody.ctype, which may have come from the cache, not
        // the raw district id.
        if (TextUtils.equals("11", requestBody.ctype)) {
            hotelCityInfo_cType.geoName = hotelSearchCondition.searchLevel;
        }
        //当cType值为空时，调用接口判断cType的值
        if (TextUtils.isEmpty(requestBody.ctype) && !TextUtils.isEmpty(requestBody.cityId)) {
            // The cache lookup is repeated because this entry copied the raw district id before
            // any fallback, so a blank district would otherwise stay blank here.
            hotelCityInfo_cType.ctype = FilterUtils.queryCachedValue(activity, requestBody.cityId);
        }
        // District "11" with no matching stored city nulls both ids in this entry. Otherwise
        // smallcityid is the brand id, which has no city-id fallback here, unlike
        // requestBody.smallcityid.
        if (TextUtils.equals("11", hotelSearchCondition.getDistrictId()) && null == hotelCity) {
            hotelCityInfo_cType.cityid = null;
            hotelCityInfo_cType.smallcityid = null;
        } else {
            hotelCityInfo_cType.smallcityid = hotelSearchCondition.getBrandId();
        }
        hotelCityInfo_cType.latitude = hotelSearchCondition.getLatitude();
        hotelCityInfo_cType.longitude = hotelSearchCondition.getLongitude();
        hotelCityInfo_cType.type = "0";

        //构造定位信息
        GetHotelListByLonlatReqBody.HotelCityInfo hotelCityInfo_loc = new GetHotelListByLonlatReqBody.HotelCityInfo();
        // Blank location ids become null here, not "".
        hotelCityInfo_loc.cityid = TextUtils.isEmpty(LocationManager.getLastPlace().getCityId()) ? null : LocationManager.getLastPlace().getCityId();
        hotelCityInfo_loc.smallcityid = TextUtils.isEmpty(LocationManager.getLastPlace().getDistrictId()) ? null : LocationManager.getLastPlace().getDistrictId();
        hotelCityInfo_loc.type = "1";
        hotelCityInfo_loc.latitude = hotelSearchCondition.hotelStar;
        hotelCityInfo_loc.longitude = hotelSearchCondition.diamondLevel;
        // Order matters: the searched-city entry comes first and the location entry second.
        ArrayList<GetHotelListByLonlatReqBody.HotelCityInfo> arrayList = new ArrayList<GetHotelListByLonlatReqBody.HotelCityInfo>();
        arrayList.add(hotelCityInfo_cType);
        arrayList.add(hotelCityInfo_loc);
        requestBody.hotelCityInfoList = arrayList;
        if (!TextUtils.isEmpty(hotelSearchCondition.tagType)) {
            requestBody.needCorrect = hotelSearchCondition.tagType;
        }

        // This is the same condition as above, applied last so that the earlier fallbacks cannot
        // fill these fields again. Here they are set to "" rather than null.
        if (TextUtils.equals("11", hotelSearchCondition.getDistrictId()) && null == hotelCity) {
            requestBody.cityId = "";
            requestBody.ctype = "";
            requestBody.smallcityid = "";
        }

        return requestBody;
    }
}
